/*
 * A class_3857 projectile shown as ModItems.CANNONBALL. When method_7488 runs, it first calls the
 * parent, then, when field_9236 is false, explodes at its own position with power 2.0f and removes
 * itself.
 */
package com.example.feudalrights.entity.projectile;

import com.example.feudalrights.registry.ModItems;

import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_3857;

/**
 * Explodes where it lands.
 */
public class CannonballEntity extends class_3857 {
    public CannonballEntity(class_1299<? extends CannonballEntity> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    protected class_1792 method_16942() {
        return ModItems.CANNONBALL;
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        // The parent runs first, so its handling of the hit happens before the blast.
        super.method_7488(hitResult);
        if (!this.method_37908().field_9236) {
            // The ball passes itself as the explosion's source, with power 2.0f and
            // class_1937.class_7867.field_40889 as the interaction mode.
            this.method_37908().method_8437(this, this.method_23317(), this.method_23318(), this.method_23321(), 2.0f, class_1937.class_7867.field_40889);
            // Removed after exploding so it cannot trigger a second blast.
            this.method_31472();
        }
    }
}
