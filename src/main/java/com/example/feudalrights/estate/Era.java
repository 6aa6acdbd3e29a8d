/*
 * Eight eras in a fixed order, each with an influence and a revelations cost. next walks that
 * order and stops at the end, and getDisplayName builds a translation key from the lowercase
 * constant name.
 */
package com.example.feudalrights.estate;

import net.minecraft.class_2561;

/**
 * An estate's age. The order matters: gates compare ordinal(), and an estate advances to next()
 * once it holds the influence and revelations the next era costs.
 */
public enum Era {
    /**
     * Costs rise with the ordinal: revelations equal the ordinal, and influence goes 0, 100, 250,
     * 500, 1000, 2000, 3500, 5000.
     */
    STONE_AGE(0, 0),
    IRON_AGE(100, 1),
    MERCANTILISM(250, 2),
    STEEL_AGE(500, 3),
    ENGINEERING(1000, 4),
    INFERNAL_AGE(2000, 5),
    INDUSTRIAL_AGE(3500, 6),
    END_AGE(5000, 7);

    public final int influenceCost;
    public final int revelationsCost;

    Era(int influenceCost, int revelationsCost) {
        this.influenceCost = influenceCost;
        this.revelationsCost = revelationsCost;
    }

    /**
     * The last era returns itself.
     */
    public Era next() {
        Era[] all = values();
        // For example, ENGINEERING (ordinal 4) returns INFERNAL_AGE, while END_AGE (ordinal 7) has
        // no ordinal 8 and returns itself.
        return ordinal() + 1 < all.length ? all[ordinal() + 1] : this;
    }

    public class_2561 getDisplayName() {
        // For example, INFERNAL_AGE gives era.feudalrights.infernal_age.
        return class_2561.method_43471("era.feudalrights." + name().toLowerCase());
    }
}
