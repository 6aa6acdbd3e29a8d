/*
 * A block entity with a single inventory slot, used through ImplementedInventory, that opens
 * TradePostScreenHandler. The opening payload carries the block's position so the client can build
 * the matching handler. The slot is read and written with the standard inventory NBT helpers.
 * findDestination gives a spot 80 blocks along +x at the heightmap's top there.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.gui.TradePostScreenHandler;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.registry.ModBlocks;
import com.example.feudalrights.util.ImplementedInventory;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1262;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3222;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

public class TradePostBlockEntity extends class_2586 implements ExtendedScreenHandlerFactory<ModNetworking.TradePostPayload>, ImplementedInventory {
    /**
     * One slot, filled with empty stacks, so getItems never holds null.
     */
    private final class_2371<class_1799> items = class_2371.method_10213(1, class_1799.field_8037);

    public TradePostBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.TRADE_POST_ENTITY, pos, state);
    }

    /**
     * Needs the block entity to be in a world. From (10, 64, -5) the target column is (90, -5),
     * and y comes from the heightmap there, so the original y is ignored.
     */
    public class_2338 findDestination() {
        class_2338 target = field_11867.method_10069(80, 0, 0);
        int y = field_11863.method_8624(class_2902.class_2903.field_13203, target.method_10263(), target.method_10260());
        return new class_2338(target.method_10263(), y, target.method_10260());
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("gui.feudalrights.trade_post.title");
    }

    @Nullable
    @Override
    public class_1703 createMenu(int syncId, class_1661 inv, class_1657 player) {
        // The handler gets this block entity as its inventory plus the position, so changes in the
        // menu go straight to items.
        return new TradePostScreenHandler(syncId, inv, this, field_11867);
    }

    @Override
    public ModNetworking.TradePostPayload getScreenOpeningData(class_3222 player) {
        // Sent to the client when the screen opens; only the position is carried.
        return new ModNetworking.TradePostPayload(this.field_11867);
    }

    @Override
    public class_2371<class_1799> getItems() {
        return items;
    }

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11014(nbt, registries);
        // Reads the slot contents back into items.
        class_1262.method_5429(nbt, items, registries);
    }

    @Override
    public void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11007(nbt, registries);
        // Writes items into the tag under the standard inventory helper's layout.
        class_1262.method_5426(nbt, items, registries);
    }
}
