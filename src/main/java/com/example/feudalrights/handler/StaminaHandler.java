/*
 * Drives stamina from the server clock. After every server tick, each online player is passed to
 * StaminaManager.tick, so all stamina state lives in that manager.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.skills.StaminaManager;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3222;

public class StaminaHandler {
    public static void register() {
        // Regeneration is per call, so this runs every tick for each player.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) StaminaManager.tick(player);
        });
    }
}
