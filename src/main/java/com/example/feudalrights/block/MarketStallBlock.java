/*
 * A plain block with no entity. Each server-side use opens one of two screens, chosen by whether
 * the player is sneaking. Both handlers are built fresh from just the sync id and the inventory,
 * so neither knows which stall opened it.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.gui.ExportScreenHandler;
import com.example.feudalrights.gui.MarketScreenHandler;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_747;

/**
 * Opens the market screen; a sneaking use opens the global (export) market instead.
 */
public class MarketStallBlock extends class_2248 {

    public MarketStallBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!world.field_9236) {
            // Sneaking picks the export handler under a translated title. Otherwise the local
            // market opens under the block's own name.
            if (player.method_5715()) {
                player.method_17355(new class_747((syncId, inv, p) -> new ExportScreenHandler(syncId, inv),
                        class_2561.method_43471("gui.feudalrights.market.global_title")));
            } else {
                player.method_17355(new class_747((syncId, inv, p) -> new MarketScreenHandler(syncId, inv), this.method_9518()));
            }
        }
        return class_1269.field_5812;
    }
}
