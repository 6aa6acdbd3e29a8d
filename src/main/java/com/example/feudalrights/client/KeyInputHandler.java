/*
 * Registers the mod's key bindings and, at the end of every client tick, turns them into actions:
 * opening screens, toggling the minimap, and sending ability and skill requests to the server.
 * register must run before the first tick, because the tick listener reads the static binding
 * fields it fills. Most keys are read in loops that repeat while method_1436 reports true, so
 * every reported press is handled; the skill wheel instead opens while its key is held. The racial
 * cooldown is timed locally through FeudalRightsClient.lastRacialUseTime, the same field the HUD
 * reads for its cooldown bar.
 */
package com.example.feudalrights.client;

import com.example.feudalrights.FeudalRightsClient;
import com.example.feudalrights.gui.ClassInfoScreen;
import com.example.feudalrights.gui.ClassSelectionScreen;
import com.example.feudalrights.gui.KingdomMapScreen;
import com.example.feudalrights.gui.SkillTreeScreen;
import com.example.feudalrights.gui.SkillWheelScreen;
import com.example.feudalrights.network.ModNetworking;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

public class KeyInputHandler {
    public static class_304 skillsKey;
    public static class_304 abilityKey;
    public static class_304 mapKey;
    public static class_304 classKey;
    public static class_304 skillMenuKey;
    public static class_304 activateKey;
    public static class_304 toggleMinimapKey;

    public static void register() {
        // Each binding is registered with a translation key, a default code and a category; only
        // activateKey uses the combat category.
        skillsKey = KeyBindingHelper.registerKeyBinding(new class_304("key.feudalrights.skills", class_3675.class_307.field_1668, 75, "category.feudalrights.general"));
        abilityKey = KeyBindingHelper.registerKeyBinding(new class_304("key.feudalrights.ability", class_3675.class_307.field_1668, 90, "category.feudalrights.general"));
        mapKey = KeyBindingHelper.registerKeyBinding(new class_304("key.feudalrights.map", class_3675.class_307.field_1668, 77, "category.feudalrights.general"));
        classKey = KeyBindingHelper.registerKeyBinding(new class_304("key.feudalrights.class", class_3675.class_307.field_1668, 74, "category.feudalrights.general"));

        skillMenuKey = KeyBindingHelper.registerKeyBinding(new class_304("key.feudalrights.skill_menu", class_3675.class_307.field_1668, 86, "category.feudalrights.general"));
        activateKey = KeyBindingHelper.registerKeyBinding(new class_304("key.feudalrights.activate", class_3675.class_307.field_1668, 82, "category.feudalrights.combat"));
        toggleMinimapKey = KeyBindingHelper.registerKeyBinding(new class_304("key.feudalrights.toggle_minimap", class_3675.class_307.field_1668, 78, "category.feudalrights.general"));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Nothing is processed without a player, since the branches below message or act
            // through field_1724.
            if (client.field_1724 == null) return;

            // Переключение миникарты
            while (toggleMinimapKey.method_1436()) {
                FeudalRightsClient.showMinimap = !FeudalRightsClient.showMinimap;
                client.field_1724.method_7353(class_2561.method_43471(FeudalRightsClient.showMinimap ? "message.feudalrights.hud.minimap_on" : "message.feudalrights.hud.minimap_off"), true);
            }

            // The skill wheel is checked with method_1434 rather than a press loop, and opens only
            // while field_1755 is null, so holding the key does not replace an open screen.
            if (skillMenuKey.method_1434() && client.field_1755 == null) {
                client.method_1507(new SkillWheelScreen());
            }

            while (abilityKey.method_1436()) {
                long time = System.currentTimeMillis();
                // The request is sent only after 60 seconds have passed locally, and the timestamp
                // is updated only when sending; 45.5 seconds after the last use, (60000 - 45500) /
                // 1000 gives 14 seconds left, truncated.
                if (time - FeudalRightsClient.lastRacialUseTime >= 60000) {
                    ClientPlayNetworking.send(new ModNetworking.AbilityUsePayload());
                    FeudalRightsClient.lastRacialUseTime = time;
                } else {
                    long left = (60000 - (time - FeudalRightsClient.lastRacialUseTime)) / 1000;
                    client.field_1724.method_7353(class_2561.method_43469("message.feudalrights.ability.cooldown", new Object[]{left}), true);
                }
            }

            while (activateKey.method_1436()) {
                // The selected perk's enum name is sent; with no perk selected only a message is
                // shown.
                if (ActiveSkillManager.selectedSkill != null) {
                    ClientPlayNetworking.send(new ModNetworking.PerformSkillPayload(ActiveSkillManager.selectedSkill.name()));
                } else {
                    client.field_1724.method_7353(class_2561.method_43471("message.feudalrights.skills.none_selected"), true);
                }
            }

            while (skillsKey.method_1436()) class_310.method_1551().method_1507(new SkillTreeScreen());
            while (mapKey.method_1436()) class_310.method_1551().method_1507(new KingdomMapScreen());
            while (classKey.method_1436()) {
                // Class selection opens while clientPlayerClass is the string NONE; any other
                // value opens the class info screen.
                if (FeudalRightsClient.clientPlayerClass.equals("NONE")) {
                    class_310.method_1551().method_1507(new ClassSelectionScreen());
                } else {
                    class_310.method_1551().method_1507(new ClassInfoScreen());
                }
            }
        });
    }
}
