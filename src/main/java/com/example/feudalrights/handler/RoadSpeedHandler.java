/*
 * Gives every player standing on a dirt path a short speed effect, checking all online players
 * once every 10 server ticks at the end of the tick.
 */
package com.example.feudalrights.handler;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_2246;
import net.minecraft.class_3222;

public class RoadSpeedHandler {
    public static void register() {
        // A dirt path is lower than a full block, so a player standing on one has it at their feet.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Ticks 0, 10, 20 and so on pass; the other nine in each ten return at once.
            if (server.method_3780() % 10 != 0) return;
            for (class_3222 player : server.method_3760().method_14571()) {
                if (player.method_37908().method_8320(player.method_24515()).method_26204() == class_2246.field_10194) {
                    // 20 ticks outlast the 10-tick gap, so Speed I holds while on the road.
                    player.method_6092(new class_1293(class_1294.field_5904, 20, 0, false, false));
                }
            }
        });
    }
}
