/*
 * A shrine whose ShrineBlockEntity exists only for rendering. Every server-side use that reaches
 * this method opens a fresh ShrineScreenHandler titled with the block's name. It gives no ticker
 * and never reads the held item.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.gui.ShrineScreenHandler;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_747;

import org.jetbrains.annotations.Nullable;

/**
 * The shrine. An offering in hand is taken by ReligionHandler before this block is used; an empty
 * hand opens the shrine screen.
 */
public class ShrineBlock extends class_2237 {

    public static final MapCodec<ShrineBlock> CODEC = method_54094(ShrineBlock::new);

    public ShrineBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        // This overrides the parent's default invisible render type so the shrine model is drawn.
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new ShrineBlockEntity(pos, state);
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!world.field_9236) {
            // The handler gets only the sync id and the inventory, so it has no tie to this
            // shrine's position or entity.
            player.method_17355(new class_747((syncId, inv, p) -> new ShrineScreenHandler(syncId, inv), this.method_9518()));
        }
        return class_1269.field_5812;
    }
}
