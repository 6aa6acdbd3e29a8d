/*
 * Pairs a one-slot cargo inventory with the player's 36 inventory slots and the trade post's block
 * position. The server passes the real inventory and position; the client builds a fresh one-slot
 * inventory, takes the position from TradePostPayload, and has the slot contents mirrored from the
 * server. Shift-clicks move stacks between the cargo slot and the player's slots.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.registry.ModScreenHandlers;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;

/**
 * Slot 0 is the cargo slot, slots 1–27 the player's main rows, 28–36 the hotbar, laid out as
 * TradePostScreen draws them.
 */
public class TradePostScreenHandler extends class_1703 {
    private final class_1263 inventory;
    private final class_2338 pos;

    public TradePostScreenHandler(int syncId, class_1661 playerInventory, ModNetworking.TradePostPayload payload) {
        // Client side: a one-slot stand-in mirrored from the server's.
        this(syncId, playerInventory, new class_1277(1), payload.pos());
    }

    public TradePostScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory, class_2338 pos) {
        super(ModScreenHandlers.TRADE_POST_HANDLER, syncId);
        method_17359(inventory, 1);
        this.inventory = inventory;
        this.pos = pos;
        inventory.method_5435(playerInventory.field_7546);

        this.method_7621(new class_1735(inventory, 0, 86, 45));

        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Inventory indices 9 to 35 are the main rows, 18 px apart from x 14 and y 118, so
                // the third row sits at y 154.
                this.method_7621(new class_1735(playerInventory, col + row * 9 + 9, 14 + col * 18, 118 + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            // Indices 0 to 8 are the hotbar at y 176, 4 px below the last main row's 154 + 18.
            this.method_7621(new class_1735(playerInventory, col, 14 + col * 18, 176));
        }
    }

    /**
     * The position comes from the payload on the client and from the constructor's caller on the
     * server.
     */
    public class_2338 getPos() { return pos; }

    @Override
    public boolean method_7597(class_1657 player) { return this.inventory.method_5443(player); }

    @Override
    public class_1799 method_7601(class_1657 player, int invSlot) {
        class_1799 newStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(invSlot);
        if (slot != null && slot.method_7681()) {
            class_1799 originalStack = slot.method_7677();
            newStack = originalStack.method_7972();
            // The cargo slot empties into the player's slots; anything else goes to the cargo slot.
            if (invSlot < 1) {
                // When nothing can move, the empty stack is returned at once; otherwise the caller
                // gets the copy made before the move.
                if (!this.method_7616(originalStack, 1, this.field_7761.size(), true)) return class_1799.field_8037;
            } else {
                if (!this.method_7616(originalStack, 0, 1, false)) return class_1799.field_8037;
            }
            if (originalStack.method_7960()) slot.method_53512(class_1799.field_8037);
            else slot.method_7668();
        }
        return newStack;
    }
}
