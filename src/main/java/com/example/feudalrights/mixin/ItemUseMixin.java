/*
 * Records, per player UUID, the millisecond time at which a player sets its current hand while
 * holding a class_1819 or class_1829 item, into CombatHandler.blockStartTimes. The hook only
 * observes and never cancels; other entities and items are ignored.
 */
package com.example.feudalrights.mixin;

import com.example.feudalrights.handler.CombatHandler;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1819;
import net.minecraft.class_1829;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public class ItemUseMixin {
    @Inject(method = "setCurrentHand", at = @At("HEAD"))
    private void onSetCurrentHand(class_1268 hand, CallbackInfo ci) {
        class_1309 entity = (class_1309) (Object) this;
        if (entity instanceof class_3222 player) {
            class_1799 stack = player.method_5998(hand);
            if (stack.method_7909() instanceof class_1819 || stack.method_7909() instanceof class_1829) {
                // Each new start overwrites the earlier time for that player; nothing here removes
                // entries.
                CombatHandler.blockStartTimes.put(player.method_5667(), System.currentTimeMillis());
            }
        }
    }
}
