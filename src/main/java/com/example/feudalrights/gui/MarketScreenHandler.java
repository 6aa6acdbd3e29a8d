/*
 * A class_1703 registered as ModScreenHandlers.MARKET_SCREEN_HANDLER with no slots; MarketScreen
 * draws on top of it.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.registry.ModScreenHandlers;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;

/**
 * Handler of the market stall's screen: a window with a title and no slots.
 */
public class MarketScreenHandler extends class_1703 {

    public MarketScreenHandler(int syncId, class_1661 playerInventory) {
        // The player inventory is not used, and no slots are added.
        super(ModScreenHandlers.MARKET_SCREEN_HANDLER, syncId);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int invSlot) { return class_1799.field_8037; }

    @Override
    public boolean method_7597(class_1657 player) { return true; }
}
