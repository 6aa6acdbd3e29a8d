/*
 * A persistent map from alliance name to member UUIDs, kept on the server's method_30002 world
 * under "feudal_alliances" so every world shares one instance. Names keep the case they were
 * created with, but every lookup goes through find, which ignores case, and membership is found by
 * scanning all sets in allianceOf. Each change calls method_80 so the state is written. method_75
 * and createFromNbt round-trip the map as a compound of string lists.
 */
package com.example.feudalrights.estate;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

/**
 * Named alliances and their members. A player belongs to at most one alliance; joining another
 * leaves the old one.
 */
public class AllianceManager extends class_18 {
    /**
     * Keyed by the name as first given; createAlliance and joinAlliance keep each UUID in at most
     * one set.
     */
    private final Map<String, Set<UUID>> alliances = new HashMap<>();

    /**
     * Refused when the name is taken (ignoring case) or the founder is already allied.
     */
    public void createAlliance(String name, UUID founder) {
        // For example, with "Iron" already stored, createAlliance("iron", x) is refused because
        // find matches it.
        if (find(name) != null || allianceOf(founder) != null) return;
        // Copied into a HashSet because Set.of is immutable and joinAlliance must add to it.
        alliances.put(name, new HashSet<>(Set.of(founder)));
        this.method_80();
    }

    /**
     * An unknown name (matched ignoring case) is ignored.
     */
    public void joinAlliance(String name, UUID player) {
        // Resolved to the stored spelling, so joining "IRON" adds to "Iron" instead of making a
        // new entry.
        String key = find(name);
        if (key == null) return;
        String old = allianceOf(player);
        // The old alliance keeps its entry even if this leaves it empty; joining one's own
        // alliance removes and re-adds, leaving it unchanged.
        if (old != null) alliances.get(old).remove(player);
        alliances.get(key).add(player);
        this.method_80();
    }

    public boolean areAllied(UUID ownerId, UUID playerId) {
        String a = allianceOf(ownerId);
        // False whenever the owner has no alliance, so two unallied players never count as allied;
        // anyone in an alliance counts as allied with themselves.
        return a != null && a.equals(allianceOf(playerId));
    }

    private String find(String name) {
        // A linear scan that returns the stored spelling, or null when nothing matches.
        for (String key : alliances.keySet()) if (key.equalsIgnoreCase(name)) return key;
        return null;
    }

    private String allianceOf(UUID player) {
        // A linear scan over every alliance; while each UUID sits in at most one set, the first
        // match is the only one.
        for (Map.Entry<String, Set<UUID>> e : alliances.entrySet()) if (e.getValue().contains(player)) return e.getKey();
        return null;
    }

    public static AllianceManager getServerState(class_3218 world) {
        return world.method_8503().method_30002().method_17983().method_17924(
                new class_18.class_8645<>(AllianceManager::new, AllianceManager::createFromNbt, null), "feudal_alliances");
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries) {
        // Each alliance becomes a list of UUID strings named after it, all inside one "Alliances"
        // compound.
        class_2487 tag = new class_2487();
        alliances.forEach((name, members) -> {
            class_2499 list = new class_2499();
            members.forEach(id -> list.add(class_2519.method_23256(id.toString())));
            tag.method_10566(name, list);
        });
        nbt.method_10566("Alliances", tag);
        return nbt;
    }

    public static AllianceManager createFromNbt(class_2487 nbt, class_7225.class_7874 registries) {
        AllianceManager am = new AllianceManager();
        // A save with no "Alliances" key yields an empty compound, so loading starts with no
        // alliances.
        class_2487 tag = nbt.method_10562("Alliances");
        for (String name : tag.method_10541()) {
            // 8 is the NBT string element type.
            class_2499 list = tag.method_10554(name, 8);
            Set<UUID> members = new HashSet<>();
            // UUID.fromString throws on a malformed entry, which ends the load with an exception.
            for (int i = 0; i < list.size(); i++) members.add(UUID.fromString(list.method_10608(i)));
            am.alliances.put(name, members);
        }
        return am;
    }
}
