/*
 * Tells each online player, once a second, whether they stand inside an estate. Inside one, it
 * also sends that estate's centre and radius so the client can draw the zone. The lookup goes
 * through the EstateManager fetched from the server's overworld, using the block the player stands
 * on.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.network.ModNetworking;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

public class ZoneHandler {
    public static void register() {
        // Once a second each player learns which estate zone, if any, they stand in.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Only tick counts that are multiples of 20 pass, e.g. 0, 20 and 40, so the rest of
            // the tick returns early.
            if (server.method_3780() % 20 != 0) return;
            EstateManager manager = EstateManager.getServerState(server.method_30002());
            for (class_3222 player : server.method_3760().method_14571()) {
                Estate estate = manager.getEstateAt(player.method_24515());
                // Outside every estate the client ignores the centre, so the origin stands in.
                ServerPlayNetworking.send(player, estate != null
                        ? new ModNetworking.SyncZonePayload(true, estate.getCenter(), estate.getRadius())
                        : new ModNetworking.SyncZonePayload(false, class_2338.field_10980, 0));
            }
        });
    }
}
