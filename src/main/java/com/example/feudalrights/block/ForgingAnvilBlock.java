/*
 * Defines the forging anvil block. It has a fixed lower shape, is drawn from its block model, and
 * takes a horizontal facing chosen at placement. It creates a ForgingAnvilBlockEntity for each
 * placed block. On the server, using the block hands the player to that entity's interact with the
 * main hand.
 */
package com.example.feudalrights.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_2769;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class ForgingAnvilBlock extends class_2237 {

    public static final MapCodec<ForgingAnvilBlock> CODEC = method_54094(ForgingAnvilBlock::new);
    public static final class_2753 FACING = class_2741.field_12481;
    /**
     * The shape spans 0.1 to 0.9 horizontally and 0.0 to 0.6 vertically, in block units.
     */
    private static final class_265 SHAPE = class_259.method_1081(0.1, 0.0, 0.1, 0.9, 0.6, 0.9);

    public ForgingAnvilBlock(class_4970.class_2251 settings) {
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
        // Renders from the block model instead of leaving drawing to a block entity renderer.
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new ForgingAnvilBlockEntity(pos, state);
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // Work happens only on the server, but success is returned on both sides, even when no
        // anvil entity is found.
        if (!world.field_9236) {
            if (world.method_8321(pos) instanceof ForgingAnvilBlockEntity anvil) {
                // The main hand is always passed, whichever hand the player used.
                anvil.interact(player, class_1268.field_5808);
            }
        }
        return class_1269.field_5812;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // FACING must be registered here, or the states set in method_9605 would not exist.
        builder.method_11667(new class_2769[]{FACING});
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // Facing is the opposite of the placement context's horizontal direction, so the anvil
        // turns back toward the placer.
        return this.method_9564().method_11657(FACING, ctx.method_8042().method_10153());
    }
}
