/*
 * Applies race effects from the race stored in SkillManager's state. On join and after respawn,
 * one of the player's attributes is set to Race.scale, and useAbility gives a timed effect chosen
 * by race.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.race.Race;
import com.example.feudalrights.skills.SkillManager;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_6880;

public class RaceHandler {
    public static void register() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> applyScale(handler.method_32311()));
        // A respawned player is a new entity with default attributes.
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> applyScale(newPlayer));
    }

    /**
     * Sets the player's size from their race. Call it after every race change too.
     */
    public static void applyScale(class_3222 player) {
        // The race is looked up by UUID in the state of the player's current world.
        Race race = SkillManager.getServerState(player.method_51469()).getRace(player.method_5667());
        player.method_5996(class_5134.field_47760).method_6192(race.scale);
    }

    /**
     * The Z-key ability: 10 seconds of the race's effect. The 60-second cooldown is kept by the
     * client.
     */
    public static void useAbility(class_3222 player) {
        // A switch expression with no default must name every Race constant, so adding a race
        // fails to compile until it gets a case here.
        class_6880<class_1291> effect = switch (SkillManager.getServerState(player.method_51469()).getRace(player.method_5667())) {
            case HUMAN -> class_1294.field_5924;
            case ELF -> class_1294.field_5904;
            case DWARF -> class_1294.field_5917;
            case ORC -> class_1294.field_5910;
            case NONE -> null;
        };
        // 200 ticks is 10 seconds at 20 ticks per second, at amplifier 0; NONE gets nothing.
        if (effect != null) player.method_6092(new class_1293(effect, 200, 0));
    }
}
