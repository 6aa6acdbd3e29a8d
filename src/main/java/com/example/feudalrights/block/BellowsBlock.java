/*
 * Each server-side use makes the bellows look at its six neighbours and call pumpBellows on the
 * first ForgeBlockEntity it finds. The bellows' own entity holds nothing; all the heat changes
 * happen in the forge.
 */
package com.example.feudalrights.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

/**
 * Bellows: each use pumps the first forge found beside, above or below it.
 */
public class BellowsBlock extends class_2237 {

    public static final MapCodec<BellowsBlock> CODEC = method_54094(BellowsBlock::new);

    public BellowsBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        // This overrides the parent's default invisible render type so the block model shows.
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new BellowsBlockEntity(pos, state);
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!world.field_9236) {
            // Directions are tried in the enum's fixed order, and the break stops at the first
            // forge. A bellows touching two forges therefore always pumps the same one and never
            // both.
            for (class_2350 direction : class_2350.values()) {
                if (world.method_8321(pos.method_10093(direction)) instanceof ForgeBlockEntity forge) {
                    forge.pumpBellows();
                    break;
                }
            }
        }
        // With no forge beside it, the use still returns this result and the player gets no
        // message.
        return class_1269.field_5812;
    }
}
