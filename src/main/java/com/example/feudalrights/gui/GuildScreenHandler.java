/*
 * Holds the guild container's slots: one donate slot backed by a one-slot inventory, then the
 * player's 27 main slots and 9 hotbar slots. The screen reuses the same pixel positions to draw
 * their frames. The block position is kept only so the screen can send it back with its action.
 * Shift-clicks move stacks between the donate slot and the player slots.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.registry.ModScreenHandlers;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;

public class GuildScreenHandler extends class_1703 {
    private final class_1263 inventory;
    private final class_2338 pos;

    public static final int WINDOW_WIDTH = 260;
    public static final int WINDOW_HEIGHT = 240;

    public static final int DONATE_SLOT_X = 180;
    public static final int DONATE_SLOT_Y = 70;

    public static final int INV_X = 49;
    public static final int INV_Y = 150;

    public GuildScreenHandler(int syncId, class_1661 playerInventory, class_2338 pos) {
        // Builds a new one-slot inventory when no backing inventory is passed in.
        this(syncId, playerInventory, new class_1277(1), pos);
    }

    public GuildScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory, class_2338 pos) {
        super(ModScreenHandlers.GUILD_SCREEN_HANDLER, syncId);
        method_17359(inventory, 1);
        this.inventory = inventory;
        this.pos = pos;
        inventory.method_5435(playerInventory.field_7546);

        this.method_7621(new class_1735(inventory, 0, DONATE_SLOT_X, DONATE_SLOT_Y));

        for (int i = 0; i < 3; ++i) {
            for (int col = 0; col < 9; ++col) {
                // Player inventory index col + i * 9 + 9 runs from 9 (row 0, col 0) to 35 (row 2,
                // col 8). Handler slots 1–27 hold these, and 28–36 hold hotbar indices 0–8.
                this.method_7621(new class_1735(playerInventory, col + i * 9 + 9, INV_X + col * 18, INV_Y + i * 18));
            }
        }

        for (int i = 0; i < 9; ++i) {
            this.method_7621(new class_1735(playerInventory, i, INV_X + i * 18, INV_Y + 58));
        }
    }

    public class_2338 getPos() {
        return this.pos;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return this.inventory.method_5443(player);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int invSlot) {
        class_1799 newStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(invSlot);
        if (slot != null && slot.method_7681()) {
            class_1799 originalStack = slot.method_7677();
            newStack = originalStack.method_7972();

            // Slot 0 is the donate slot. Its stack may go to any player slot, from 1 up to the
            // list size, while a player stack may go only into slot 0. If nothing can be moved, an
            // empty stack is returned; otherwise the returned stack is a copy taken before the
            // move.
            if (invSlot < 1) {
                if (!this.method_7616(originalStack, 1, this.field_7761.size(), true)) {
                    return class_1799.field_8037;
                }
            } else {
                if (!this.method_7616(originalStack, 0, 1, false)) {
                    return class_1799.field_8037;
                }
            }

            if (originalStack.method_7960()) {
                slot.method_53512(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
        }
        return newStack;
    }
}
