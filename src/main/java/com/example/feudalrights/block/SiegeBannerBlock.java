/*
 * A narrow banner block whose placement by a player is validated on the server against the estate
 * at that position. The placement is rejected with a message, and the block is broken with a drop,
 * when there is no estate there, when the placer owns the estate, or when the estate is already
 * under siege. Otherwise the block stays, and its SiegeBannerBlockEntity, driven by the ticker
 * this block returns, counts down the capture.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.estate.Estate;
import com.example.feudalrights.estate.EstateManager;
import com.example.feudalrights.registry.ModBlocks;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

public class SiegeBannerBlock extends class_2237 {
    /**
     * Built from the settings constructor; returned by method_53969 for block serialization.
     */
    public static final MapCodec<SiegeBannerBlock> CODEC = method_54094(SiegeBannerBlock::new);
    /**
     * Coordinates are in sixteenths of a block: 4 to 12 on x and z with full height gives an 8 by
     * 16 by 8 column centred in the cell.
     */
    private static final class_265 SHAPE = class_2248.method_9541(4, 0, 4, 12, 16, 12);

    public SiegeBannerBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new SiegeBannerBlockEntity(pos, state);
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 itemStack) {
        // Validation only runs on the server, where the estate data lives.
        if (world.field_9236)
            return;

        // Placers that are not players skip every check, so the block stays and its countdown runs
        // without validation.
        if (placer instanceof class_1657 player) {
            class_3218 serverWorld = (class_3218) world;
            EstateManager manager = EstateManager.getServerState(serverWorld);
            Estate estate = manager.getEstateAt(pos);

            // No estate at the position means it is unclaimed land, which cannot be besieged.
            if (estate == null) {
                player.method_7353(class_2561.method_43471("message.feudalrights.siege.place_on_enemy_territory"), true);
                world.method_22352(pos, true); // Destroy the block and drop it.
            } else if (estate.getOwnerId().equals(player.method_5667())) {
                player.method_7353(class_2561.method_43471("message.feudalrights.siege.cannot_siege_self"), true);
                world.method_22352(pos, true);
            } else if (estate.isUnderSiege(world.method_8510())) {
                player.method_7353(class_2561.method_43471("message.feudalrights.siege.already_sieged"), true);
                world.method_22352(pos, true);
            } else {
                // Siege started successfully
                player.method_7353(class_2561.method_43471("message.feudalrights.siege.started"), false);
            }
        }
    }

    /**
     * The ticker is used on both client and server; SiegeBannerBlockEntity.tick splits the work by
     * side.
     */
    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world,
            class_2680 state, class_2591<T> type) {
        // The ticker is returned only for SIEGE_BANNER_ENTITY.
        return class_2237.method_31618(type, ModBlocks.SIEGE_BANNER_ENTITY,
                (tickWorld, tickPos, tickState, tickEntity) -> SiegeBannerBlockEntity.tick(tickWorld, tickPos,
                        tickState, tickEntity));
    }
}
