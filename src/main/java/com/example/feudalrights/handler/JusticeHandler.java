/*
 * Applies the justice rules. A kill by a server player changes honor in SkillManager and may
 * record a crime in CrimeManager, with WarManager deciding whether a player kill is lawful.
 * Outlaws and prisoners are put in prison on respawn. Once every 20 server ticks, prisoners whose
 * time is up are released.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.entity.PeasantEntity;
import com.example.feudalrights.estate.WarManager;
import com.example.feudalrights.justice.CrimeManager;
import com.example.feudalrights.skills.SkillManager;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class JusticeHandler {
    public static void register() {
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            // Deaths not caused by a class_3222 change nothing.
            if (!(source.method_5529() instanceof class_3222 killer)) return;
            class_3218 world = (class_3218) killer.method_37908();
            SkillManager sm = SkillManager.getServerState(world);

            if (entity instanceof class_3222 victim) {
                // Killing outside of war is a crime
                if (!WarManager.getServerState(world).isAtWar(killer.method_5667(), victim.method_5667())) {
                    sm.addHonor(killer.method_5667(), -10);
                    CrimeManager.getServerState(world).addCrime(killer.method_5667(), 1);
                    // The message shows honor after the 10-point loss.
                    killer.method_7353(class_2561.method_43469("message.feudalrights.justice.killed_innocent", sm.getHonor(killer.method_5667())), false);
                } else {
                    sm.addHonor(killer.method_5667(), 1);
                    killer.method_7353(class_2561.method_43471("message.feudalrights.justice.enemy_killed_war"), true);
                }
            }
            // Checked separately from the player case; it costs 5 honor but records no crime.
            if (entity instanceof PeasantEntity) {
                sm.addHonor(killer.method_5667(), -5);
                killer.method_7353(class_2561.method_43471("message.feudalrights.justice.peasant_killed_warning"), true);
            }
        });


        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            class_3218 world = (class_3218) newPlayer.method_37908();
            CrimeManager crimes = CrimeManager.getServerState(world);

            if (crimes.isOutlaw(newPlayer.method_5667())) {
                // An outlaw is imprisoned only if a prison location is set; otherwise nothing
                // happens, and the prisoner branch below is skipped too.
                if (crimes.getPrisonLocation() != null) {
                    crimes.imprisonPlayer(newPlayer, 5);
                    newPlayer.method_7353(class_2561.method_43471("message.feudalrights.justice.imprisoned"), true);
                }
            }
            else if (crimes.isPrisoner(newPlayer.method_5667())) {
                // A prisoner who is not an outlaw is imprisoned again on every respawn, with no
                // check of the prison location.
                crimes.imprisonPlayer(newPlayer, 5);
            }
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (server.method_3780() % 20 != 0) return;
            // Crime data and the clock both come from the world returned by method_30002, for
            // every player wherever they are. Release happens at the first check where that time
            // reaches the stored release time.
            CrimeManager crimes = CrimeManager.getServerState(server.method_30002());
            long now = server.method_30002().method_8510();

            for (class_3222 p : server.method_3760().method_14571()) {
                if (crimes.isPrisoner(p.method_5667())) {
                    if (now >= crimes.getReleaseTime(p.method_5667())) {
                        crimes.releasePlayer(p);
                        p.method_7353(class_2561.method_43471("message.feudalrights.justice.released"), true);
                    }
                }
            }
        });
    }
}
