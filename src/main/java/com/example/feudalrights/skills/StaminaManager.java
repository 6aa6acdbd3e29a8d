/*
 * Tracks per-player stamina in a static in-memory map that is not part of SkillManager's saved
 * data. consume spends stamina and tick regenerates it, and both push the new value to the player
 * through ModNetworking.sendStaminaSync.
 */
package com.example.feudalrights.skills;

import com.example.feudalrights.network.ModNetworking;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_3222;
import net.minecraft.class_3532;

public class StaminaManager {
    private static final Map<UUID, Float> staminaMap = new HashMap<>();
    public static final float MAX_STAMINA = 100.0f;

    public static float getStamina(UUID player) {
        // Players without an entry count as full.
        return staminaMap.getOrDefault(player, MAX_STAMINA);
    }

    public static void setStamina(UUID player, float value) {
        // Every stored value is clamped to the range 0 to MAX_STAMINA.
        staminaMap.put(player, class_3532.method_15363(value, 0.0f, MAX_STAMINA));
    }

    public static boolean consume(class_3222 player, float amount) {
        float current = getStamina(player.method_5667());
        // An amount of 0 or less always succeeds; stamina is taken only when enough remains, never
        // in part.
        if (current >= amount) {
            setStamina(player.method_5667(), current - amount);
            ModNetworking.sendStaminaSync(player, current - amount);
            return true;
        }
        return false;
    }

    public static void tick(class_3222 player) {
        float current = getStamina(player.method_5667());
        if (current < MAX_STAMINA) {
            // Gain per call is 0.5 when moving and 1.0 when still, times 1.5 for the rogue class;
            // a standing rogue gains 1.5 and refills from 0 in 67 calls.
            float regen = 0.5f;
            // Standing still regenerates faster
            if (player.method_18798().method_1027() < 0.01) regen += 0.5f;

            String playerClass = SkillManager.getServerState(player.method_51469()).getPlayerClass(player.method_5667());
            if (playerClass.equals(SkillManager.ROGUE)) {
                regen *= 1.5f;
            }

            // The clamp caps any overshoot at MAX_STAMINA, while the full check below tests the
            // unclamped sum.
            setStamina(player.method_5667(), current + regen);
            // Sync once a second, or when stamina becomes full
            if (player.method_5682().method_3780() % 20 == 0 || (current + regen) >= MAX_STAMINA) {
                ModNetworking.sendStaminaSync(player, getStamina(player.method_5667()));
            }
        }
    }
}
