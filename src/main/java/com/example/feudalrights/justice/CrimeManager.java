/*
 * Saved world state for justice: crime counts per player, prison sentences stored as release
 * times, and one prison position. Items and handlers reach the single copy through getServerState,
 * which always uses the overworld's storage. Every change marks the state dirty, so method_75
 * writes it back and createFromNbt rebuilds it on load.
 */
package com.example.feudalrights.justice;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2512;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7225;

/**
 * Crime counts, the prison and who sits in it. Release times are overworld times. Serving a
 * sentence clears the record, so a released player is no longer an outlaw.
 */
public class CrimeManager extends class_18 {
    /**
     * Three or more recorded crimes make an outlaw. For example, three calls of addCrime(id, 1)
     * give counts of 1, 2 and 3, and the player is an outlaw from the third.
     */
    private static final int OUTLAW_CRIMES = 3;
    /**
     * Sixty seconds of twenty ticks each.
     */
    private static final long TICKS_PER_MINUTE = 1200L;

    /**
     * Crime count per player. A player with no entry counts as zero.
     */
    private final Map<UUID, Integer> crimes = new HashMap<>();
    /**
     * Release time per player. Having a key here is what makes someone a prisoner, whatever the
     * stored time.
     */
    private final Map<UUID, Long> releaseTimes = new HashMap<>();
    private class_2338 prisonLocation = null;

    public void addCrime(UUID player, int amount) {
        // Adds to any count already held, so repeated calls accumulate, and a negative amount
        // lowers the count.
        crimes.merge(player, amount, Integer::sum);
        this.method_80();
    }

    public boolean isOutlaw(UUID player) { return crimes.getOrDefault(player, 0) >= OUTLAW_CRIMES; }

    /**
     * Null while no prison has been set.
     */
    public class_2338 getPrisonLocation() { return prisonLocation; }

    public void setPrisonLocation(class_2338 pos) {
        this.prisonLocation = pos;
        this.method_80();
    }

    /**
     * The sentence is in minutes from now. The player is moved to the prison when one is set.
     */
    public void imprisonPlayer(class_3222 player, int minutes) {
        class_3218 overworld = player.method_5682().method_30002();
        // The multiplication widens minutes to long. Five minutes at overworld time 10000 gives a
        // release at 16000. A second call replaces the earlier time rather than adding to it.
        releaseTimes.put(player.method_5667(), overworld.method_8510() + minutes * TICKS_PER_MINUTE);
        if (prisonLocation != null) {
            // The player lands in the middle of the prison block, +0.5 on x and z, and keeps their
            // current facing.
            player.method_14251(overworld, prisonLocation.method_10263() + 0.5, prisonLocation.method_10264(), prisonLocation.method_10260() + 0.5, player.method_36454(), player.method_36455());
        }
        this.method_80();
    }

    public boolean isPrisoner(UUID player) { return releaseTimes.containsKey(player); }

    /**
     * Returns 0 for anyone not imprisoned.
     */
    public long getReleaseTime(UUID player) { return releaseTimes.getOrDefault(player, 0L); }

    /**
     * The player stays where they are.
     */
    public void releasePlayer(class_3222 player) {
        releaseTimes.remove(player.method_5667());
        crimes.remove(player.method_5667());
        this.method_80();
    }

    public static CrimeManager getServerState(class_3218 world) {
        // Whatever world is passed, the state comes from the overworld. All dimensions therefore
        // share one record under the key feudal_crimes.
        return world.method_8503().method_30002().method_17983().method_17924(
                new class_18.class_8645<>(CrimeManager::new, CrimeManager::createFromNbt, null), "feudal_crimes");
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries) {
        class_2487 crimeTag = new class_2487();
        crimes.forEach((id, n) -> crimeTag.method_10569(id.toString(), n));
        nbt.method_10566("Crimes", crimeTag);
        class_2487 releaseTag = new class_2487();
        releaseTimes.forEach((id, t) -> releaseTag.method_10544(id.toString(), t));
        nbt.method_10566("Release", releaseTag);
        // The prison is written only when set. createFromNbt turns its absence back into null.
        if (prisonLocation != null) nbt.method_10566("Prison", class_2512.method_10692(prisonLocation));
        return nbt;
    }

    public static CrimeManager createFromNbt(class_2487 nbt, class_7225.class_7874 registries) {
        CrimeManager cm = new CrimeManager();
        class_2487 crimeTag = nbt.method_10562("Crimes");
        // Keys are read back as UUIDs from the strings written above. A key that is not a valid
        // UUID throws.
        for (String key : crimeTag.method_10541()) cm.crimes.put(UUID.fromString(key), crimeTag.method_10550(key));
        class_2487 releaseTag = nbt.method_10562("Release");
        for (String key : releaseTag.method_10541()) cm.releaseTimes.put(UUID.fromString(key), releaseTag.method_10537(key));
        cm.prisonLocation = class_2512.method_10691(nbt, "Prison").orElse(null);
        return cm;
    }
}
