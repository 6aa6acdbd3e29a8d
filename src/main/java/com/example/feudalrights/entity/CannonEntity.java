/*
 * A class_1314 with a field_23719 of 0.0 that turns a held ammo stack into a launched
 * CannonballEntity. method_5992 checks the stack against getAmmo, which subclasses override. When
 * field_9236 is false it takes one item unless method_7337 is true, then spawns the ball ahead of
 * the cannon along its yaw. It returns field_5812 either way once the item matches.
 */
package com.example.feudalrights.entity;

import com.example.feudalrights.entity.projectile.CannonballEntity;
import com.example.feudalrights.registry.ModEntities;
import com.example.feudalrights.registry.ModItems;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * A siege engine with no AI of its own. A player loads it by using its ammunition on it, and it
 * fires one cannonball along its facing.
 */
public class CannonEntity extends class_1314 {
    public CannonEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
    }

    /**
     * Health 60.0; field_23719 of 0.0 leaves it with no walking speed, and field_23718 is set to
     * 1.0.
     */
    public static class_5132.class_5133 createCannonAttributes() {
        return class_1314.method_26828()
                .method_26868(class_5134.field_23716, 60.0D)
                .method_26868(class_5134.field_23719, 0.0D)
                .method_26868(class_5134.field_23718, 1.0D);
    }

    /**
     * The single point subclasses change: the item accepted as ammunition. TrebuchetEntity swaps
     * it and reuses all of the firing code.
     */
    protected class_1792 getAmmo() {
        return ModItems.CANNONBALL;
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // Any other item goes to the parent method_5992, so ordinary interaction is kept.
        if (!stack.method_31574(getAmmo())) return super.method_5992(player, hand);
        // Spawning and the item cost run only when field_9236 is false; otherwise the call still
        // returns field_5812 with no spawn.
        if (!this.method_37908().field_9236) {
            // One item per shot, skipped when method_7337 is true for the player.
            if (!player.method_7337()) stack.method_7934(1);
            CannonballEntity ball = new CannonballEntity(ModEntities.CANNONBALL, this.method_37908());
            // Built with pitch 0, so the direction is horizontal and only x and z carry the aim.
            class_243 dir = class_243.method_1030(0, this.method_36454());
            // Places the ball 1.5 blocks out along dir and 1 block above the cannon's position.
            ball.method_5814(this.method_23317() + dir.field_1352 * 1.5, this.method_23318() + 1.0, this.method_23321() + dir.field_1350 * 1.5);
            // The 0.1 y component tilts the flat aim slightly upward; 1.5f and 0.0f are the same
            // for every shot, so no randomness is added here.
            ball.method_7485(dir.field_1352, 0.1, dir.field_1350, 1.5f, 0.0f);
            this.method_37908().method_8649(ball);
        }
        return class_1269.field_5812;
    }
}
