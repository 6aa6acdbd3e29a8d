/*
 * Defines the container menu for an estate: four estate slots followed by the player's 36
 * inventory slots, plus ten integer stats read through the property delegate. Which estate slots
 * are active depends on the public activeTab field, which code outside the handler switches.
 * Shift-click transfer moves stacks between the estate block (handler indices 0 to 3) and the
 * player block (4 to 39).
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.registry.ModScreenHandlers;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

public class EstateScreenHandler extends class_1703 {

    private final class_1263 inventory;
    private final class_3913 propertyDelegate;
    private final class_2338 pos;

    /**
     * Read by every estate slot's enabled check. A value of 0 enables only the banner slot, 1
     * enables the tax, food and repair slots, and any other value disables all four.
     */
    public int activeTab = 0;

    public static final int WINDOW_WIDTH = 230;
    public static final int WINDOW_HEIGHT = 285;

    // Inventory Positions
    public static final int INV_X_BG = 34;
    public static final int INV_Y_BG = 191;
    public static final int INV_X_SLOT = 35;
    public static final int INV_Y_SLOT = 192;

    private static final int SLOT_TAX_X = 41;
    private static final int SLOT_FOOD_X = 101;
    private static final int SLOT_REPAIR_X = 161;
    private static final int SLOT_Y = 55;

    private static final int SLOT_BANNER_X = 106;
    private static final int SLOT_BANNER_Y = 118;

    public EstateScreenHandler(int syncId, class_1661 playerInventory, class_2338 pos) {
        // Builds a blank 4-slot inventory and a 10-value delegate, so every getter reads zero
        // until values are written into them.
        this(syncId, playerInventory, new class_1277(4), new class_3919(10), pos);
    }

    public EstateScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory, class_3913 propertyDelegate, class_2338 pos) {
        super(ModScreenHandlers.ESTATE_SCREEN_HANDLER, syncId);
        // Checks that the given inventory has at least 4 slots, because inventory indices 0 to 3
        // are bound below.
        method_17359(inventory, 4);
        this.inventory = inventory;
        this.pos = pos;
        this.propertyDelegate = propertyDelegate;

        this.method_17360(propertyDelegate);
        inventory.method_5435(playerInventory.field_7546);

        // Slot order fixes the handler indices: tax 0, food 1, repair 2, banner 3. Quick-move
        // relies on these being the first four. The tax slot accepts only the three coin items,
        // while the food and repair slots add no filter of their own.
        this.method_7621(new class_1735(inventory, 0, SLOT_TAX_X, SLOT_Y) {
            @Override public boolean method_7682() { return activeTab == 1; }
            @Override public boolean method_7680(class_1799 stack) {
                return stack.method_7909() == ModItems.COIN_BRONZE || stack.method_7909() == ModItems.COIN_SILVER || stack.method_7909() == ModItems.COIN_GOLD;
            }
        });

        this.method_7621(new class_1735(inventory, 1, SLOT_FOOD_X, SLOT_Y) {
            @Override public boolean method_7682() { return activeTab == 1; }
        });

        this.method_7621(new class_1735(inventory, 2, SLOT_REPAIR_X, SLOT_Y) {
            @Override public boolean method_7682() { return activeTab == 1; }
        });

        this.method_7621(new class_1735(inventory, 3, SLOT_BANNER_X, SLOT_BANNER_Y) {
            // The banner slot holds at most one item.
            @Override public int method_7675() { return 1; }
            @Override public boolean method_7682() { return activeTab == 0; }
        });

        // Main inventory rows use inventory indices 9 to 35 (row 2, col 8 gives 8 + 18 + 9 = 35)
        // and become handler indices 4 to 30. Cells are 18 px apart, so column 8 sits at x = 35 +
        // 144 = 179.
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                this.method_7621(new class_1735(playerInventory, col + row * 9 + 9, INV_X_SLOT + col * 18, INV_Y_SLOT + row * 18));
            }
        }

        // Hotbar indices 0 to 8 become handler indices 31 to 39 and are drawn as a separate row at
        // y 250.
        for (int col = 0; col < 9; ++col) {
            this.method_7621(new class_1735(playerInventory, col, INV_X_SLOT + col * 18, 250));
        }
    }

    /**
     * Each getter reads a fixed delegate index from 0 to 9, so this order must match whatever
     * fills the delegate.
     */
    public int getProtectionTime() { return propertyDelegate.method_17390(0); }
    public int getEstateLevel() { return propertyDelegate.method_17390(1); }
    public int getPopulation() { return propertyDelegate.method_17390(2); }
    public int getStability() { return propertyDelegate.method_17390(3); }
    public int getInfluence() { return propertyDelegate.method_17390(4); }
    public int getStoredGold() { return propertyDelegate.method_17390(5); }
    public int getStoredFood() { return propertyDelegate.method_17390(6); }
    public int getStoredMaterials() { return propertyDelegate.method_17390(7); }
    public int getEraOrdinal() { return propertyDelegate.method_17390(8); }
    public int getRevelations() { return propertyDelegate.method_17390(9); }
    /**
     * A protection time of zero or below counts as unprotected.
     */
    public boolean isProtected() { return getProtectionTime() > 0; }

    public class_2338 getPos() { return pos; }

    /**
     * The menu stays usable only as long as the backing inventory allows this player.
     */
    @Override
    public boolean method_7597(class_1657 player) { return this.inventory.method_5443(player); }

    /**
     * Returns a copy of the clicked stack as it was before the move. It returns an empty stack
     * when nothing could move.
     */
    @Override
    public class_1799 method_7601(class_1657 player, int invSlot) {
        class_1799 newStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(invSlot);
        if (slot != null && slot.method_7681()) {
            class_1799 originalStack = slot.method_7677();
            newStack = originalStack.method_7972();
            // A stack in an estate slot goes to player slots 4 to 39, filling from the end, so the
            // hotbar is tried first. A stack in a player slot goes into estate slots 0 to 3 in
            // order, subject to each slot's insert check.
            if (invSlot < 4) {
                if (!this.method_7616(originalStack, 4, 40, true)) return class_1799.field_8037;
            } else {
                if (!this.method_7616(originalStack, 0, 4, false)) return class_1799.field_8037;
            }
            // A fully moved stack leaves the slot empty. A partly moved one only had its count
            // lowered, so the slot is just marked changed.
            if (originalStack.method_7960()) slot.method_53512(class_1799.field_8037);
            else slot.method_7668();
        }
        return newStack;
    }
}
