/*
 * A guild table whose GuildTableBlockEntity ticks to run the buffs and also supplies the screen. A
 * server-side use asks the state for a screen factory at this position and opens it for the
 * player, so the block builds no screen of its own.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.registry.ModBlocks;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/**
 * Opens the guild screen; its ticker drives the guild buffs.
 */
public class GuildTableBlock extends class_2237 {

    public static final MapCodec<GuildTableBlock> CODEC = method_54094(GuildTableBlock::new);

    public GuildTableBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        // This overrides the parent's default invisible render type so the table's model is drawn.
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new GuildTableBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // The ticker is bound only for ModBlocks.GUILD_TABLE_ENTITY and is not limited to one
        // side, so the buff logic in tick must handle both.
        return method_31618(type, ModBlocks.GUILD_TABLE_ENTITY, GuildTableBlockEntity::tick);
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!world.field_9236) {
            // The factory comes from the block at pos. When it is null because nothing there
            // offers a screen, the use opens nothing and still reports success.
            class_3908 factory = state.method_26196(world, pos);
            if (factory != null) player.method_17355(factory);
        }
        return class_1269.field_5812;
    }
}
