/*
 * A class_1314 mob whose stats come from createBanditAttributes and whose goals are set in
 * method_5959: five ranked field_6201 goals for movement and attack, and one field_6185 goal that
 * picks class_1657 targets.
 */
package com.example.feudalrights.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1400;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * A hostile humanoid that hunts players. Guards and ballistas treat it as an enemy.
 */
public class BanditEntity extends class_1314 {
    public BanditEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
    }

    /**
     * Starts from the class_1314.method_26828 defaults and overrides three values: field_23716 to
     * 20.0, field_23719 to 0.3 and field_23721 to 4.0.
     */
    public static class_5132.class_5133 createBanditAttributes() {
        return class_1314.method_26828()
                .method_26868(class_5134.field_23716, 20.0D)
                .method_26868(class_5134.field_23719, 0.3D)
                .method_26868(class_5134.field_23721, 4.0D);
    }

    @Override
    protected void method_5959() {
        // The goals are ranked 1 to 5 in the order written; class_1347 holds the top rank.
        this.field_6201.method_6277(1, new class_1347(this));
        // class_1366 at a 1.2 speed multiplier with true as its last argument, ranked above the
        // wandering and looking goals.
        this.field_6201.method_6277(2, new class_1366(this, 1.2D, true));
        this.field_6201.method_6277(3, new class_1394(this, 0.8D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 8.0F));
        // class_1376 sits at the lowest rank, 5, below class_1361, which watches players within
        // 8.0F.
        this.field_6201.method_6277(5, new class_1376(this));
        // The only targeting goal: it selects class_1657 instances, with true as its last
        // argument.
        this.field_6185.method_6277(1, new class_1400<>(this, class_1657.class, true));
    }
}
