/*
 * Guards estates on the server through two listeners. The block-attack listener stops untrusted
 * players breaking blocks inside an estate. The block-use listener locks certain blocks in
 * protected estates to outsiders and stops untrusted players placing blocks in any estate. Siege
 * ladders may be broken, and siege ladders and banners placed, by anyone. Each refusal tells the
 * player why and returns field_5814; otherwise field_5811 is returned.
 */
package com.example.feudalrights.handler;

import com.example.feudalrights.block.ReinforcedDoorBlock;
import com.example.feudalrights.block.SiegeBannerBlock;
import com.example.feudalrights.block.SiegeLadderBlock;
import com.example.feudalrights.estate.AllianceManager;
import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.registry.ModItems;

import java.util.UUID;

import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2281;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2533;
import net.minecraft.class_2561;
import net.minecraft.class_3218;

public class ProtectionHandler {
    public static void register() {

        AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
            // method_7337 players skip this check entirely; the locking check in the use listener
            // has no such exemption.
            if (world.field_9236 || player.method_7337()) return class_1269.field_5811;

            EstateManager em = EstateManager.getServerState((class_3218) world);
            Estate estate = em.getEstateAt(pos);

            if (estate != null && !estate.isTrusted(player.method_5667())) {
                // Siege ladders may be broken by anyone
                if (world.method_8320(pos).method_26204() instanceof SiegeLadderBlock) {
                    return class_1269.field_5811;
                }

                player.method_7353(class_2561.method_43471("message.feudalrights.protection.cannot_break"), true);
                return class_1269.field_5814;
            }
            return class_1269.field_5811;
        });

        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            if (world.field_9236) return class_1269.field_5811;

            class_1799 stack = player.method_5998(hand);
            class_3218 sw = (class_3218) world;
            EstateManager em = EstateManager.getServerState(sw);
            class_2338 targetPos = hitResult.method_17777();

            Estate targetEstate = em.getEstateAt(targetPos);
            UUID playerId = player.method_5667();

            // Locking applies only while isProtected returns true for the current world time. The
            // placement check further down applies whether or not the estate is protected.
            if (targetEstate != null && targetEstate.isProtected(world.method_8510())) {
                class_2248 block = world.method_8320(targetPos).method_26204();

                // Only class_2281, class_2323, class_2533 and ReinforcedDoorBlock are locked; any
                // other block can be used by anyone.
                if (block instanceof class_2281 || block instanceof class_2323 || block instanceof class_2533 || block instanceof ReinforcedDoorBlock) {

                    // Sneaking with a lockpick lets the lockpick handle the interaction
                    if (stack.method_7909() == ModItems.LOCKPICK && player.method_5715()) {
                        // This early return also skips the placement check below.
                        return class_1269.field_5811;
                    }

                    // Access goes to a trusted player, a player allied with the owner, the
                    // estate's liege, or the king. The king gets access only when the estate has a
                    // liege or is the king's own, so a king using someone else's estate that has
                    // no liege is refused.
                    boolean hasAccess = false;
                    if (targetEstate.isTrusted(playerId)) hasAccess = true;
                    else if (AllianceManager.getServerState(sw).areAllied(targetEstate.getOwnerId(), playerId)) hasAccess = true;
                    else if (playerId.equals(targetEstate.getLiegeId())) hasAccess = true;
                    else {
                        UUID kingId = em.getKingId();
                        if (playerId.equals(kingId)) {
                            if (targetEstate.getLiegeId() != null || targetEstate.getOwnerId().equals(kingId)) {
                                hasAccess = true;
                            }
                        }
                    }

                    if (!hasAccess) {
                        player.method_7353(class_2561.method_43471("message.feudalrights.protection.foreign_property"), true);
                        return class_1269.field_5814;
                    }
                }
            }

            if (stack.method_7909() instanceof class_1747 blockItem) {
                // The new block's position is the clicked block moved one step toward the clicked
                // face, and the estate there, not the clicked block's estate, decides.
                class_2338 placePos = targetPos.method_10093(hitResult.method_17780());
                Estate placeEstate = em.getEstateAt(placePos);

                if (placeEstate != null) {
                    // Siege ladders and siege banners can be placed in any estate by anyone.
                    if (blockItem.method_7711() instanceof SiegeLadderBlock || blockItem.method_7711() instanceof SiegeBannerBlock) return class_1269.field_5811;
                    // Only trusted players and method_7337 players may place other blocks here.
                    if (!placeEstate.isTrusted(playerId) && !player.method_7337()) {
                        player.method_7353(class_2561.method_43471("message.feudalrights.protection.cannot_build"), true);
                        return class_1269.field_5814;
                    }
                }
            }

            return class_1269.field_5811;
        });
    }
}
