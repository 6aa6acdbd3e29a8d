/*
 * A persistent holder of one Decree, kept on the server's method_30002 world under
 * "feudal_decrees" and saved as the constant's name under "Decree"; createFromNbt reads it back
 * and keeps NONE when the stored name does not resolve.
 */
package com.example.feudalrights.estate;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

/**
 * The kingdom's current decree, shown by /kingdom decrees. No code issues decrees yet, so it stays
 * at the first constant.
 */
public class DecreeManager extends class_18 {

    /**
     * NONE is the only constant, so valueOf succeeds only for "NONE".
     */
    public enum Decree { NONE }

    /**
     * No setter exists, so this field changes only through createFromNbt.
     */
    private Decree currentDecree = Decree.NONE;

    public Decree getCurrentDecree() { return currentDecree; }

    public static DecreeManager getServerState(class_3218 world) {
        return world.method_8503().method_30002().method_17983().method_17924(
                new class_18.class_8645<>(DecreeManager::new, DecreeManager::createFromNbt, null), "feudal_decrees");
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries) {
        // Stored by name, not ordinal, so the saved value does not depend on constant order.
        nbt.method_10582("Decree", currentDecree.name());
        return nbt;
    }

    public static DecreeManager createFromNbt(class_2487 nbt, class_7225.class_7874 registries) {
        DecreeManager dm = new DecreeManager();
        // An unknown or missing name keeps the default.
        try { dm.currentDecree = Decree.valueOf(nbt.method_10558("Decree")); } catch (IllegalArgumentException ignored) {}
        return dm;
    }
}
