package com.example.feudalrights.item;

import net.minecraft.class_1792;

/**
 * A plain item with no behaviour of its own beyond its settings.
 */
public class SoulCandyItem extends class_1792 {
    public SoulCandyItem(class_1792.class_1793 settings) {
        super(settings);
    }
}
