package com.example.feudalrights.item;

import net.minecraft.class_1792;

/**
 * A plain item with no behaviour of its own beyond its settings.
 */
public class SoulScytheItem extends class_1792 {
    public SoulScytheItem(class_1792.class_1793 settings) {
        super(settings);
    }
}
