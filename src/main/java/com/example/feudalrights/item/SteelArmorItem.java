package com.example.feudalrights.item;

import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_6880;

/**
 * An armor item with no behaviour of its own. Material, slot type and settings all come from the
 * caller.
 */
public class SteelArmorItem extends class_1738 {
    public SteelArmorItem(class_6880<class_1741> material, class_1738.class_8051 type, class_1792.class_1793 settings) {
        super(material, type, settings);
    }
}
