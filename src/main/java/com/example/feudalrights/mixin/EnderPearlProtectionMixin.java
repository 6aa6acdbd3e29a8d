/*
 * Refuses a pearl's impact on a block inside a protected estate when the thrower is neither
 * trusted there nor allied with its owner. The hook runs before the original collision code and
 * looks up the estate at the hit block. On refusal it cancels the collision, shows particles and a
 * message to the thrower, and calls method_31472 on the pearl.
 */
package com.example.feudalrights.mixin;

import com.example.feudalrights.estate.AllianceManager;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1684;
import net.minecraft.class_1937;
import net.minecraft.class_2323;
import net.minecraft.class_2349;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_2533;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1684.class)
public abstract class EnderPearlProtectionMixin extends class_1297 {

    public EnderPearlProtectionMixin(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    /**
     * Injecting at HEAD with cancellable set lets ci.cancel() skip the whole original handler;
     * when nothing cancels, the pearl behaves as usual.
     */
    @Inject(method = "onCollision", at = @At("HEAD"), cancellable = true)
    protected void onCollision(class_239 hitResult, CallbackInfo ci) {
        if (this.method_37908().field_9236) return;

        // Only block hits are checked; other hit types fall through untouched, and the cast on the
        // next line relies on this type test.
        if (hitResult.method_17783() == class_239.class_240.field_1332) {
            class_3965 blockHit = (class_3965) hitResult;
            class_1684 pearl = (class_1684) (Object) this;
            
            // Get the thrower (Owner)
            if (!(pearl.method_24921() instanceof class_3222 player)) return;

            class_3218 world = (class_3218) this.method_37908();
            EstateManager em = EstateManager.getServerState(world);
            Estate estate = em.getEstateAt(blockHit.method_17777());

            // No estate at the hit block, or one not protected for the value from method_8510,
            // leaves the pearl alone.
            if (estate == null || !estate.isProtected(world.method_8510())) return;

            UUID playerId = player.method_5667();
            boolean isTrusted = estate.isTrusted(playerId);
            // Trust and alliance with the owner each suffice on their own; only a thrower with
            // neither gets the block check.
            boolean isAlly = AllianceManager.getServerState(world).areAllied(estate.getOwnerId(), playerId);

            if (!isTrusted && !isAlly) {
                class_2680 state = world.method_8320(blockHit.method_17777());
                // Doors, trapdoors, fence gates and solid blocks stop the pearl
                if (state.method_26204() instanceof class_2323 || 
                    state.method_26204() instanceof class_2533 ||
                    state.method_26204() instanceof class_2349 ||
                    state.method_26212(world, blockHit.method_17777())) {
                    
                    ci.cancel();
                    
                    // Particles
                    world.method_14199(class_2398.field_23190, method_23317(), method_23318(), method_23321(), 20, 0.2, 0.2, 0.2, 0.1);
                    
                    player.method_7353(class_2561.method_43471("message.feudalrights.protection.ender_pearl_blocked"), true);
                    // method_31472 is called on the pearl only in the refused case; on every other
                    // path the original handler runs instead.
                    method_31472();
                }
            }
        }
    }
}
