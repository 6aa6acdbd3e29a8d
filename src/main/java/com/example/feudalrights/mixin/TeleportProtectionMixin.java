/*
 * Vetoes a player's teleport whose destination lies in a protected estate where the player is
 * neither trusted nor allied with the owner. The check runs before the original teleport code; on
 * refusal it sends the player a message and forces a false result.
 */
package com.example.feudalrights.mixin;

import com.example.feudalrights.estate.AllianceManager;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;

import java.util.UUID;

import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class TeleportProtectionMixin {

    @Inject(method = "teleport(DDDZ)Z", at = @At("HEAD"), cancellable = true)
    private void onTeleport(double x, double y, double z, boolean showParticles, CallbackInfoReturnable<Boolean> cir) {
        class_1309 entity = (class_1309) (Object) this;
        // Entities that are not class_3222 players teleport without any estate check.
        if (!(entity instanceof class_3222 player)) return;

        class_3218 world = (class_3218) player.method_37908();
        // The estate is found at the destination coordinates, not at the player's current
        // position.
        class_2338 targetPos = class_2338.method_49637(x, y, z);
        EstateManager em = EstateManager.getServerState(world);
        Estate estate = em.getEstateAt(targetPos);

        if (estate != null && estate.isProtected(world.method_8510())) {
            UUID playerId = player.method_5667();
            if (!estate.isTrusted(playerId)) {
                // Check alliance
                AllianceManager am = AllianceManager.getServerState(world);
                if (!am.areAllied(estate.getOwnerId(), playerId)) {
                    player.method_7353(class_2561.method_43471("message.feudalrights.protection.teleport_blocked"), true);
                    // Setting a return value on this cancellable callback ends teleport right here
                    // with false, so the original body never moves the player.
                    cir.setReturnValue(false);
                }
            }
        }
    }
}
