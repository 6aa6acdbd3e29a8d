/*
 * Defines a sword-type weapon on tier class_1834.field_8923. Its attribute modifiers come from
 * that tier with the arguments 3 and -2.4, and it shows a two-line translated tooltip.
 */
package com.example.feudalrights.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1834;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class LanceItem extends class_1829 {
    public LanceItem(class_1792.class_1793 settings) {
        // The same tier goes to the base class and to the modifier builder. Changing it in one
        // place but not the other would split the weapon's tier behavior from its attack values.
        super(class_1834.field_8923,
                settings.method_57348(
                        class_1829.method_57394(class_1834.field_8923, 3, -2.4f)));
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip,
            class_1836 type) {
        tooltip.add(class_2561.method_43471("tooltip.feudalrights.lance.desc1").method_27692(class_124.field_1065));
        tooltip.add(
                class_2561.method_43471("tooltip.feudalrights.lance.desc2").method_27692(class_124.field_1080));
    }
}
