/*
 * Defines a mount whose rider steers it and, by driving forward into a block, breaks that block
 * when the estate rules allow it. Each tick, method_5773 copies the rider's rotation, pushes the
 * ram along its facing and, when field_5976 is set and ramCooldown is zero, calls performRam.
 * performRam asks EstateManager for the Estate at the target block and either breaks the block or
 * refuses. ramCooldown is the state the tick and performRam share. GeckoLib animation runs through
 * one controller and the cache.
 */
package com.example.feudalrights.entity;

import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class RamEntity extends class_1314 implements GeoEntity {
    /**
     * Counted down once per tick in method_5773 and never below zero; performRam sets it to 40
     * after a break and 60 after a refusal.
     */
    private int ramCooldown = 0;
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public RamEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // One controller with zero transition ticks: it loops walk while event.isMoving() is true
        // and idle otherwise.
        controllers.add(new AnimationController<>(this, "controller", 0, event -> {
            if (event.isMoving()) {
                return event.setAndContinue(RawAnimation.begin().thenLoop("walk"));
            }
            return event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    public static class_5132.class_5133 createRamAttributes() {
        return class_1314.method_26828()
                .method_26868(class_5134.field_23716, 100.0) // Higher health
                .method_26868(class_5134.field_23719, 0.2) // Base movement speed
                .method_26868(class_5134.field_23718, 1.0); // Higher knockback resistance
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        // While method_5782 is false, every interaction is consumed with field_5812 and super
        // never sees it; the mount call runs only when field_9236 is false.
        if (!this.method_5782()) {
            if (!this.method_37908().field_9236) {
                player.method_5804(this); // Force mount
            }
            return class_1269.field_5812;
        }
        return super.method_5992(player, hand);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // A cooldown of 40 therefore blocks exactly the next 40 calls.
        if (this.ramCooldown > 0) this.ramCooldown--;

        // Steering applies only when method_31483 yields a class_1657; otherwise only the parent
        // tick runs.
        if (this.method_31483() instanceof class_1657 driver) {
            // Sync rotation with driver
            this.method_36456(driver.method_36454());
            this.field_5982 = this.method_36454();
            // Pitch follows the driver at half strength, so a driver value of 40 gives 20.
            this.method_36457(driver.method_36455() * 0.5f);
            this.field_6283 = this.method_36454();
            this.field_6241 = this.method_36454();
            
            this.method_5996(class_5134.field_47761).method_6192(1.0);

            if (driver.field_6250 > 0) {
                // The method_5720 vector is scaled by 0.3 for the first and third components,
                // while the middle one is kept from method_18798. For example, (0, 0, 1) with
                // current motion (0, -0.08, 0) gives (0, -0.08, 0.3).
                class_243 velocity = this.method_5720().method_1021(0.3);
                this.method_18800(velocity.field_1352, this.method_18798().field_1351, velocity.field_1350);
                
                // Ramming needs field_9236 to be false, because performRam casts the world to
                // class_3218. It also needs field_5976 and a zero cooldown.
                if (!this.method_37908().field_9236 && this.field_5976 && this.ramCooldown == 0) {
                    performRam(driver);
                }
            }
        }
    }

    private void performRam(class_1657 driver) {
        class_243 lookDir = class_243.method_1030(0, this.method_43078()).method_1029();
        // For example, a position of (10.0, 64.0, 10.0) with direction (0, 0, 1) gives a target
        // point of (10.0, 64.5, 11.2), which floors to block (10, 64, 11). Math.floor keeps
        // negative coordinates correct, where a bare int cast would round -0.5 to 0.
        class_243 targetVec = this.method_19538().method_1031(0, 0.5, 0).method_1019(lookDir.method_1021(1.2));
        class_2338 targetPos = new class_2338((int) Math.floor(targetVec.field_1352), (int) Math.floor(targetVec.field_1351),
                (int) Math.floor(targetVec.field_1350));
        
        // An empty target is retried only once, at method_10084 of that position; if that is empty
        // too, nothing happens.
        if (this.method_37908().method_8320(targetPos).method_26215()) {
            targetPos = targetPos.method_10084();
        }
        
        class_2680 state = this.method_37908().method_8320(targetPos);
        
        // A negative method_26214 value ends the attempt with no sound, no message and no
        // cooldown.
        if (!state.method_26215() && state.method_26214(this.method_37908(), targetPos) >= 0) {
            // Check permissions
            Estate estate = EstateManager.getServerState((class_3218) this.method_37908()).getEstateAt(targetPos);
            // Breaking is allowed with no estate at the position, during an active siege at time
            // method_8510, or when the driver is the owner. isTrusted is not consulted here.
            boolean canBreak = estate == null || estate.isUnderSiege(this.method_37908().method_8510()) || estate.getOwnerId().equals(driver.method_5667());

            if (canBreak) {
                float hardness = state.method_26204().method_36555();
                // If the hardness falls outside [0, 50), nothing happens and the cooldown stays
                // zero, so the attempt repeats on the next tick.
                if (hardness >= 0 && hardness < 50.0f) {
                    this.method_37908().method_22352(targetPos, true);
                    this.method_5783(class_7923.field_41172.method_10223(class_2960.method_60654("minecraft:entity.zombie.attack_iron_door")), 2.0f, 0.5f);
                    this.method_5783(class_7923.field_41172.method_10223(class_2960.method_60654("minecraft:entity.generic.explode")), 0.5f, 1.0f);
                    // Each break costs the ram 5.0 damage, so the 100.0 health from
                    // createRamAttributes amounts to twenty breaks at face value.
                    this.method_5643(this.method_48923().method_48828(), 5.0f); 
                    this.ramCooldown = 40;
                    class_243 recoil = lookDir.method_1021(-0.5);
                    this.method_5762(recoil.field_1352, 0.1, recoil.field_1350);
                    this.field_6037 = true;
                }
            } else if (this.ramCooldown == 0) {
                this.method_5783(class_7923.field_41172.method_10223(class_2960.method_60654("minecraft:block.anvil.land")), 1.0f, 0.5f);
                driver.method_7353(class_2561.method_43471("message.feudalrights.ram.land_protected"), true);
                this.ramCooldown = 60; // Message cooldown
            }
        }
    }
}
