/*
 * A class_1498 subclass whose only change is a stat block built on class_1498.method_26899.
 */
package com.example.feudalrights.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1498;
import net.minecraft.class_1937;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * A horse with more health and speed than a common one.
 */
public class WarHorseEntity extends class_1498 {
    public WarHorseEntity(class_1299<? extends class_1498> entityType, class_1937 world) {
        super(entityType, world);
    }

    /**
     * Overrides three values of the parent defaults: field_23716 to 40.0, field_23719 to 0.3 and
     * field_23728 to 0.8.
     */
    public static class_5132.class_5133 createWarHorseAttributes() {
        return class_1498.method_26899()
                .method_26868(class_5134.field_23716, 40.0D)
                .method_26868(class_5134.field_23719, 0.3D)
                .method_26868(class_5134.field_23728, 0.8D);
    }
}
