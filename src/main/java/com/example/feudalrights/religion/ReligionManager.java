/*
 * Persistent, server-wide record of each player's religion, saved with the overworld's persistent
 * state under "feudal_religions". Writers go through get, which creates a NONE entry on first use,
 * then mark the state dirty so it is saved. Readers look the map up directly and fall back to
 * NONE, an empty name or level 0 without adding entries. Saving writes one compound per player
 * keyed by its UUID string, and createFromNbt rebuilds the map from the same keys.
 */
package com.example.feudalrights.religion;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

/**
 * Each player's faith: a direction, the religion's name and faith points. A convert holds a copy of
 * the preacher's direction and name.
 */
public class ReligionManager extends class_18 {

    /**
     * displayName holds the text shown for each direction; the save stores name(), so renaming a
     * constant makes old saves load as NONE.
     */
    public enum ReligionDirection {
        NONE("Нет"),
        PAGANISM("Язычество"),
        NATURE_WORSHIP("Поклонение природе"),
        CULT("Культ"),
        MONOTHEISM("Монотеизм"),
        MYTHOLOGY("Мифология");

        public final String displayName;
        ReligionDirection(String name) { this.displayName = name; }
    }

    private static class Believer {
        ReligionDirection direction = ReligionDirection.NONE;
        String name = "";
        int faith = 0;
    }

    private final Map<UUID, Believer> believers = new HashMap<>();

    /**
     * Creates a blank NONE believer on first write; the read methods avoid it, so looking up a
     * stranger never grows the map.
     */
    private Believer get(UUID player) { return believers.computeIfAbsent(player, id -> new Believer()); }

    /**
     * NONE for a player with no religion, never null.
     */
    public ReligionDirection getDirection(UUID player) {
        Believer b = believers.get(player);
        return b == null ? ReligionDirection.NONE : b.direction;
    }

    public String getReligionName(UUID player) {
        Believer b = believers.get(player);
        return b == null ? "" : b.name;
    }

    /**
     * Faith already gathered is kept.
     */
    public void createReligion(UUID player, ReligionDirection direction, String name) {
        Believer b = get(player);
        b.direction = direction;
        b.name = name;
        // Marks the state dirty; without it the change stays in memory and is not written on the
        // next save.
        this.method_80();
    }

    public void addFaith(UUID player, int amount) {
        get(player).faith += amount;
        this.method_80();
    }

    /**
     * floor(sqrt(faith / 100)), as for skills: 900 faith gives level 3.
     */
    public int getLevel(UUID player) {
        Believer b = believers.get(player);
        // Faith below 100 gives level 0; negative faith gives NaN from sqrt, which the int cast
        // turns into 0.
        return b == null ? 0 : (int) Math.sqrt(b.faith / 100.0);
    }

    /**
     * Always the overworld's state, whichever world is passed, so every dimension shares one
     * record.
     */
    public static ReligionManager getServerState(class_3218 world) {
        return world.method_8503().method_30002().method_17983().method_17924(
                new class_18.class_8645<>(ReligionManager::new, ReligionManager::createFromNbt, null), "feudal_religions");
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries) {
        class_2487 all = new class_2487();
        believers.forEach((id, b) -> {
            class_2487 tag = new class_2487();
            tag.method_10582("Direction", b.direction.name());
            tag.method_10582("Name", b.name);
            tag.method_10569("Faith", b.faith);
            all.method_10566(id.toString(), tag);
        });
        nbt.method_10566("Believers", all);
        return nbt;
    }

    public static ReligionManager createFromNbt(class_2487 nbt, class_7225.class_7874 registries) {
        ReligionManager rm = new ReligionManager();
        class_2487 all = nbt.method_10562("Believers");
        for (String key : all.method_10541()) {
            class_2487 tag = all.method_10562(key);
            Believer b = new Believer();
            // An unknown direction name keeps NONE instead of failing the load.
            try { b.direction = ReligionDirection.valueOf(tag.method_10558("Direction")); } catch (IllegalArgumentException ignored) {}
            b.name = tag.method_10558("Name");
            b.faith = tag.method_10550("Faith");
            // A key that is not a valid UUID makes UUID.fromString throw, which ends the load.
            rm.believers.put(UUID.fromString(key), b);
        }
        return rm;
    }
}
