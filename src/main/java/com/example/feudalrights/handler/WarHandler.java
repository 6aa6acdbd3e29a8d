/*
 * Runs wars from the server clock and from player deaths. At the end of every tick it reads the
 * war state kept on the overworld and closes each war whose end time has passed, naming the side
 * with more points. It then lets WarManager.tick do its own per-tick work. A separate death
 * listener credits kills between players at war. Both listeners reach the same WarManager through
 * getServerState.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.estate.WarManager;

import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class WarHandler {
    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            class_3218 overworld = server.method_30002();
            // Without an overworld there is no war state to read, so the whole tick is skipped.
            if (overworld == null) return;
            WarManager wars = WarManager.getServerState(overworld);
            long now = overworld.method_8510();
            // A war whose time is up ends with a broadcast before tick would drop it silently. The
            // defender holds on a tie.
            for (WarManager.War war : wars.getActiveWars()) {
                if (war.endTime < now) {
                    UUID winner = war.attackerScore > war.defenderScore ? war.attackerId : war.defenderId;
                    // The winner's name is worked out before endWar, so the broadcast can show it
                    // even when that player is offline.
                    wars.endWar(war, overworld, nameOf(server, winner));
                }
            }
            wars.tick(overworld);
        });

        // A player killed by an enemy at war scores one point for the killer.
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            // Both the victim and the killer must be players. Deaths caused by mobs, or by no
            // entity at all, never score.
            if (entity instanceof class_3222 victim && source.method_5529() instanceof class_3222 killer) {
                WarManager wars = WarManager.getServerState(killer.method_51469());
                if (wars.isAtWar(killer.method_5667(), victim.method_5667())) wars.addScore(killer.method_5667(), 1);
            }
        });
    }

    /**
     * The online name, else the name stored with the player's estate.
     */
    private static String nameOf(MinecraftServer server, UUID id) {
        class_3222 player = server.method_3760().method_14602(id);
        if (player != null) return player.method_5477().getString();
        Estate estate = EstateManager.getServerState(server.method_30002()).getEstateByOwner(id);
        return estate != null ? estate.getOwnerPlayerName() : id.toString();
    }
}
