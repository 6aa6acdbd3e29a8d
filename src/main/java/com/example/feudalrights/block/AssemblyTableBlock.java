/*
 * Makes a placeable table with an AssemblyTableBlockEntity behind it. A server-side use hands the
 * player and the main hand to that entity's interact method, and the entity does the assembling.
 */
package com.example.feudalrights.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1268;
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

import org.jetbrains.annotations.Nullable;

/**
 * Table where blade, hilt, handle and pommel are put together into a sword.
 */
public class AssemblyTableBlock extends class_2237 {

    /**
     * The codec is built from the settings constructor and returned by method_53969. Every block
     * class with an entity here keeps one codec like this.
     */
    public static final MapCodec<AssemblyTableBlock> CODEC = method_54094(AssemblyTableBlock::new);

    public AssemblyTableBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        // This replaces the parent's default invisible render type, which BallistaBlock keeps, so
        // the table's block model is drawn.
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new AssemblyTableBlockEntity(pos, state);
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // The call happens only on the server, and only when the entity at pos is an
        // AssemblyTableBlockEntity. A missing entity or one of another type does nothing.
        if (!world.field_9236 && world.method_8321(pos) instanceof AssemblyTableBlockEntity table) {
            table.interact(player, class_1268.field_5808);
        }
        // The same result comes back on both sides, whether or not anything happened.
        return class_1269.field_5812;
    }
}
