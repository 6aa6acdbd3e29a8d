/*
 * Every 40 server ticks, refreshes passive buffs on each online player. Estate owners standing on
 * their own estate get one effect, and guild members with a fellow member close by get an effect
 * chosen by guild type. The durations of 100 and 60 outlast the 40-tick gap, so a buff reapplied
 * every cycle does not lapse while its condition holds.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.guild.GuildManager;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class PlayerEffectHandler {
    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (server.method_3780() % 40 != 0) return;

            // Estates and guilds are always read from this one world, whatever world the player is
            // in; guild members are looked for in the player's own world.
            class_3218 world = server.method_30002();
            GuildManager gm = GuildManager.getServerState(world);

            for (class_3222 player : server.method_3760().method_14571()) {
                // Owners get a buff on their own estate
                Estate estate = EstateManager.getServerState(world).getEstateAt(player.method_24515());
                if (estate != null && estate.getOwnerId().equals(player.method_5667())) {
                    // Players for whom method_7325 or method_7337 is true get no owner buff.
                    if (!player.method_7325() && !player.method_7337()) {
                        player.method_6092(new class_1293(class_1294.field_5907, 100, 0, false, false));
                    }
                }

                // Guild members near each other get a guild-specific buff
                GuildManager.Guild guild = gm.getGuild(player.method_5667());
                if (guild != null) {
                    // Counts other players in the player's own world, within a cube reaching 15
                    // blocks from its block position, whose guild is the same object. Any count
                    // above zero qualifies.
                    long friendsNearby = player.method_51469().method_8390(class_3222.class, new class_238(player.method_24515()).method_1014(15.0), p ->
                            p != player && gm.getGuild(p.method_5667()) == guild
                    ).stream().count();

                    if (friendsNearby > 0) {
                        // A guild type without a case here gets no buff.
                        switch (guild.type) {
                            case WARRIOR -> player.method_6092(new class_1293(class_1294.field_5910, 60, 0, false, false));
                            case MINER -> player.method_6092(new class_1293(class_1294.field_5917, 60, 1, false, false));
                            case MERCHANT -> player.method_6092(new class_1293(class_1294.field_18980, 60, 0, false, false));
                        }
                    }
                }
            }
        });
    }
}
