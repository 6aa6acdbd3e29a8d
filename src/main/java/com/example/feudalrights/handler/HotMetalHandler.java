/*
 * Once every 20 server ticks, scans each online player's inventory for items that
 * TemperatureHelper reports above 20 and cools them. Items at 1500 or more are destroyed. A player
 * holding a stack at 300 or more takes burn damage unless a TongsItem is in the off hand or
 * method_7337 is true.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.item.TongsItem;
import com.example.feudalrights.util.TemperatureHelper;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class HotMetalHandler {
    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (server.method_3780() % 20 != 0) return;

            for (class_3222 player : server.method_3760().method_14571()) {
                boolean hasHotItemInHand = false;
                boolean hasTongsInOffhand = player.method_6079().method_7909() instanceof TongsItem;

                for (int i = 0; i < player.method_31548().method_5439(); i++) {
                    class_1799 stack = player.method_31548().method_5438(i);
                    // Thresholds use the temperature read before coolDown, so a stack at 1500 is
                    // still destroyed this cycle. Stacks at 20 or below are left alone.
                    int temp = TemperatureHelper.getTemp(stack);

                    if (temp > 20) {
                        TemperatureHelper.coolDown(stack, 10);

                        // This is an identity comparison, so only the exact stack returned by
                        // method_6047 counts. The flag is set before the 1500 check, so a held
                        // stack that melts still burns the player once.
                        if (player.method_6047() == stack && temp >= 300) {
                            hasHotItemInHand = true;
                        }

                        // Overheated items are destroyed
                        if (temp >= 1500) {
                            player.method_31548().method_5447(i, class_1799.field_8037);
                            player.method_7353(class_2561.method_43471("message.feudalrights.forge.melted_and_burnt"), true);
                            player.method_37908().method_8396(null, player.method_24515(), class_3417.field_19198, class_3419.field_15248, 1f, 1f);
                        }
                    }
                }

                // Burn damage is 2.0, dealt once per cycle however many hot stacks there are.
                if (hasHotItemInHand && !hasTongsInOffhand && !player.method_7337()) {
                    player.method_5643(player.method_48923().method_48813(), 2.0f);
                    player.method_37908().method_8396(null, player.method_24515(), class_3417.field_14821, class_3419.field_15248, 0.5f, 1.5f);
                    player.method_7353(class_2561.method_43471("message.feudalrights.forge.need_tongs_warning"), true);
                }
            }
        });
    }
}
