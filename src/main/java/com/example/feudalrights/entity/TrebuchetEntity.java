/*
 * A CannonEntity with its own attribute builder (health 80.0) whose getAmmo returns
 * class_1802.field_20412, so the inherited method_5992 fires a CannonballEntity when used with
 * that item instead of ModItems.CANNONBALL.
 */
package com.example.feudalrights.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * Fires as the cannon does, loaded with cobblestone.
 */
public class TrebuchetEntity extends CannonEntity {
    public TrebuchetEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
    }

    /**
     * A separate static builder, since static methods are not overridden; against the cannon, only
     * health differs, 80.0 instead of 60.0.
     */
    public static class_5132.class_5133 createTrebuchetAttributes() {
        return class_1314.method_26828()
                .method_26868(class_5134.field_23716, 80.0D)
                .method_26868(class_5134.field_23719, 0.0D)
                .method_26868(class_5134.field_23718, 1.0D);
    }

    @Override
    protected class_1792 getAmmo() {
        return class_1802.field_20412;
    }
}
