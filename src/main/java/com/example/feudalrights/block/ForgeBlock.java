/*
 * Declares the forge block and its LIT state, while a ForgeBlockEntity holds the forge's data. The
 * world runs ForgeBlockEntity::tick through method_31645. A server-side use passes the player and
 * the main hand to interact. The block only registers LIT in method_9515 and makes false the
 * default; nothing here changes it afterwards.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.registry.ModBlocks;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2769;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/**
 * The forge. Its block entity holds fuel, heat and one item; LIT shows heat above 100.
 */
public class ForgeBlock extends class_2237 {

    public static final MapCodec<ForgeBlock> CODEC = method_54094(ForgeBlock::new);
    /**
     * This reuses a shared property from class_2741 instead of defining a new one. It still has to
     * be added to the state builder in method_9515 to exist on this block.
     */
    public static final class_2746 LIT = class_2741.field_12548;

    public ForgeBlock(class_4970.class_2251 settings) {
        // super builds the state list, calling method_9515 on the way, so LIT already exists when
        // the constructor sets the default state. Without that step, method_11657 would fail for
        // an unknown property.
        super(settings);
        // A new forge is cold.
        this.method_9590(this.method_9564().method_11657(LIT, false));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new ForgeBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // As with the ballista, the tick is bound only for ModBlocks.FORGE_ENTITY and is not
        // limited to one side.
        return method_31618(type, ModBlocks.FORGE_ENTITY, ForgeBlockEntity::tick);
    }

    /**
     * Fuel, lighting, placing and taking the item are decided by the block entity, on the server,
     * with the main hand.
     */
    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // A missing entity, or one of another type, at pos is silently ignored.
        if (!world.field_9236 && world.method_8321(pos) instanceof ForgeBlockEntity forge) {
            forge.interact(player, class_1268.field_5808);
        }
        return class_1269.field_5812;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Every property used in a state must be registered here; LIT is the only one.
        builder.method_11667(new class_2769[]{LIT});
    }
}
