/*
 * Defines the estate block. Placing it founds an estate at that position for the placer. Using it
 * opens the estate screen. Swapping it for a different block deletes the estate. Each step runs
 * only when world.field_9236 is false and finds the estate by position through
 * EstateManager.getServerState. Founding and removal both end by sending
 * ModNetworking.sendMapUpdate to every online player. HearthstoneBlockEntity is created here and
 * ticked through its static tick method.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.registry.ModBlocks;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3726;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

public class HearthstoneBlock extends class_2237 {

    public static final MapCodec<HearthstoneBlock> CODEC = method_54094(HearthstoneBlock::new);

    /**
     * The box is inset 0.125 on every horizontal side and is 0.875 tall, so the outline is smaller
     * than a full cube.
     */
    private static final class_265 SHAPE = class_259.method_1081(0.125, 0.0, 0.125, 0.875, 0.875, 0.875);

    public HearthstoneBlock(class_4970.class_2251 settings) { super(settings); }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    public class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new HearthstoneBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // method_31618 hands out the ticker only when type is ModBlocks.HEARTHSTONE_ENTITY. It is
        // returned on both sides, but tick returns at once on the client.
        return method_31618(type, ModBlocks.HEARTHSTONE_ENTITY, (w, pos, s, blockEntity) -> HearthstoneBlockEntity.tick(w, pos, s, blockEntity));
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!world.field_9236) {
            EstateManager manager = EstateManager.getServerState((class_3218) world);
            Estate estate = manager.getEstateAt(pos);

            if (estate != null) {
                // A non-owner sees the owner's name and is refused unless method_5687(2) passes. A
                // position outside any estate opens the screen for anyone.
                if (!estate.getOwnerId().equals(player.method_5667())) {
                    if (!player.method_5687(2)) {
                        player.method_7353(class_2561.method_43469("message.feudalrights.estate.belongs_to", estate.getOwnerPlayerName()), true);
                        return class_1269.field_5814;
                    }
                }
            }

            // When method_26196 returns null, nothing opens, but the use still reports field_5812.
            class_3908 screenHandlerFactory = state.method_26196(world, pos);
            if (screenHandlerFactory != null) {
                player.method_17355(screenHandlerFactory);
            }
        }
        return class_1269.field_5812;
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 itemStack) {
        if (!world.field_9236 && placer instanceof class_1657 player) {
            EstateManager manager = EstateManager.getServerState((class_3218) world);

            // A block placed inside an existing estate is broken again with drops, so the item
            // goes back into the world.
            if (manager.getEstateAt(pos) != null) {
                player.method_7353(class_2561.method_43471("message.feudalrights.estate.busy"), true);
                world.method_22352(pos, true);
                return;
            }

            // This is a linear scan of all estates. The player is refused only when they already
            // own an estate whose level is above 0.
            boolean hasMainBase = false;
            for (Estate e : manager.getAllEstates()) {
                if (e.getOwnerId().equals(player.method_5667()) && e.getLevel() > 0) {
                    hasMainBase = true;
                    break;
                }
            }

            if (hasMainBase) {
                player.method_7353(class_2561.method_43471("message.feudalrights.estate.already_have"), false);
                world.method_22352(pos, true);
                return;
            }

            manager.addEstate(player.method_5667(), pos, player.method_5477().getString());
            player.method_7353(class_2561.method_43471("message.feudalrights.estate.founded"), false);

            if (world instanceof class_3218 sw) {
                for (class_3222 p : sw.method_8503().method_3760().method_14571()) {
                    ModNetworking.sendMapUpdate(p);
                }
            }
        }
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // The estate is removed only when the block itself changes, not when the same block just
        // changes state. super runs in every case afterward.
        if (!state.method_27852(newState.method_26204()) && !world.field_9236) {
            EstateManager manager = EstateManager.getServerState((class_3218) world);
            manager.removeEstate(pos);

            if (world instanceof class_3218 sw) {
                for (class_3222 p : sw.method_8503().method_3760().method_14571()) {
                    ModNetworking.sendMapUpdate(p);
                }
            }
        }
        super.method_9536(state, world, pos, newState, moved);
    }
}
