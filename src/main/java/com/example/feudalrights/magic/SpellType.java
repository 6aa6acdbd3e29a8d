/*
 * Lists the spells, each with a translation key and an integer cost; the display name is built
 * from the key, and next() cycles through the constants in declaration order.
 */
package com.example.feudalrights.magic;

import net.minecraft.class_2561;

public enum SpellType {
    FIREBALL("spell.feudalrights.fireball", 1),
    ICE_SPIKE("spell.feudalrights.ice_spike", 2),
    LIGHTNING("spell.feudalrights.lightning", 3),
    HEAL("spell.feudalrights.heal", 2),
    BLINK("spell.feudalrights.blink", 1);

    public final String translationKey;
    public final int cost;

    SpellType(String translationKey, int cost) {
        this.translationKey = translationKey;
        this.cost = cost;
    }

    public class_2561 getDisplayName() {
        return class_2561.method_43471(translationKey);
    }

    public SpellType next() {
        int idx = ordinal() + 1;
        // Wraps past the last constant, so BLINK.next() returns FIREBALL.
        if (idx >= values().length) idx = 0;
        return values()[idx];
    }
}
