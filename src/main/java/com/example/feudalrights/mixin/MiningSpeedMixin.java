package com.example.feudalrights.mixin;

import com.example.feudalrights.FeudalRightsClient;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.estate.WarManager;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.registry.ModItems;

import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_1923;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2349;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public abstract class MiningSpeedMixin {

    @Inject(method = "getBlockBreakingSpeed", at = @At("RETURN"), cancellable = true)
    private void modifyMiningSpeed(class_2680 block, CallbackInfoReturnable<Float> info) {
        class_1657 player = (class_1657) (Object) this;
        float originalSpeed = info.getReturnValue();
        // The block being mined is the one the player looks at.
        class_2338 pos = ((class_3965) player.method_5745(5.0, 0.0f, false)).method_17777();
        
        // If field_9236 is true, the cached map data is used. If it is false but the world is not
        // a class_3218, the speed is left unchanged.
        if (player.method_37908().field_9236 || !(player.method_37908() instanceof class_3218)) {
            if (!player.method_37908().field_9236) return;
            // Client Side prediction
            long chunkLong = class_1923.method_37232(pos);
            boolean insideEnemyEstate = false;
            
            // Chunks match by their packed long key. An estate the player owns ends only the inner
            // loop. Only an enemy match stops both loops.
            for (ModNetworking.EstateMapData data : FeudalRightsClient.clientMapCache) {
                for (long c : data.chunks()) {
                    if (c == chunkLong) {
                        // A claimed chunk that is not our own belongs to an enemy estate
                        if (!data.ownerId().equals(player.method_5667())) {
                            insideEnemyEstate = true;
                        }
                        break;
                    }
                }
                if (insideEnemyEstate) break;
            }

            if (insideEnemyEstate) {
                // Keeps the same hammer exemption as the other branch so the two sides agree.
                if (player.method_6047().method_31574(ModItems.SIEGE_HAMMER) && (block.method_26204() instanceof class_2323 || block.method_26204() instanceof class_2349)) {
                    return; // Normal speed for hammer on protected blocks
                }
                // This branch checks neither trust nor war, so any enemy chunk gets 1%: a speed of
                // 10.0 becomes 0.1.
                info.setReturnValue(originalSpeed * 0.01f);
            }
            return;
        }

        class_3218 world = (class_3218) player.method_37908();
        EstateManager em = EstateManager.getServerState(world);
        Estate estate = em.getEstateAt(pos);

        // The estate is looked up at the block being mined, not where the player stands.
        if (estate != null && estate.isProtected(world.method_8510())) {
            UUID playerId = player.method_5667();
            
            // If player is trusted or has access, allow normal mining
            if (estate.isTrusted(playerId)) {
                return;
            }
            
            if (player.method_6047().method_31574(ModItems.SIEGE_HAMMER) && (block.method_26204() instanceof class_2323 || block.method_26204() instanceof class_2349)) {
                return; // Normal speed for hammer on protected blocks
            }

            // If at war, allow some mining speed (30% of normal)
            WarManager wm = WarManager.getServerState(world);
            // War leaves 30% of the speed: 10.0 becomes 3.0. Allies get no exemption here, only
            // trusted players do.
            if (wm.isAtWar(estate.getOwnerId(), playerId)) {
                info.setReturnValue(originalSpeed * 0.3f);
            } else {
                // Not at war and not trusted -> friction (1% speed)
                info.setReturnValue(originalSpeed * 0.01f);
            }
        }
    }
}
