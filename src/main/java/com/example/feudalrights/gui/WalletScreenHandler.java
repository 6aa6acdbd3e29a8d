/*
 * Opens a wallet item as three coin slots over the player's inventory. The constructor reads
 * counts from the wallet stack's custom data into a three-slot inventory, and method_7595 writes
 * them back. KEYS, the coin items and the slot index share one order, so index i always pairs one
 * key, one coin and one slot. On the client the wallet is the empty stack, so nothing is read and
 * method_7595 writes nothing.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.registry.ModItems;
import com.example.feudalrights.registry.ModScreenHandlers;

import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/**
 * Slots 0-2 hold bronze, silver and gold coins, one kind each; then the player's main rows (3-29)
 * and hotbar (30-38). The coins live in the wallet stack's custom data as three counts, read when
 * the screen opens and written back when it closes.
 */
public class WalletScreenHandler extends class_1703 {
    private static final String[] KEYS = {"coins_bronze", "coins_silver", "coins_gold"};

    /**
     * Held as given, so method_7595 changes the very stack passed to the constructor.
     */
    private final class_1799 wallet;
    private final class_1277 coins = new class_1277(3);

    public WalletScreenHandler(int syncId, class_1661 playerInventory) {
        // Client side: the server's slots are mirrored into an empty wallet.
        this(syncId, playerInventory, class_1799.field_8037);
    }

    public WalletScreenHandler(int syncId, class_1661 playerInventory, class_1799 wallet) {
        super(ModScreenHandlers.WALLET_SCREEN_HANDLER, syncId);
        this.wallet = wallet;
        class_1792[] coinItems = {ModItems.COIN_BRONZE, ModItems.COIN_SILVER, ModItems.COIN_GOLD};
        class_9279 data = wallet.method_57824(class_9334.field_49628);

        for (int i = 0; i < 3; i++) {
            class_1792 coin = coinItems[i];
            // A missing key leaves that slot empty; a present key becomes a stack of that many
            // coins.
            if (data != null && data.method_57450(KEYS[i])) {
                coins.method_5447(i, new class_1799(coin, data.method_57461().method_10550(KEYS[i])));
            }
            this.method_7621(new class_1735(coins, i, 62 + i * 18, 20) {
                // Each slot accepts only its own coin, which is also how a shift-clicked coin
                // finds its slot.
                @Override public boolean method_7680(class_1799 stack) { return stack.method_7909() == coin; }
            });
        }

        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Player rows sit at y 51, 69 and 87, and the hotbar at y 109, 4 px below the last
                // row's 87 + 18.
                this.method_7621(new class_1735(playerInventory, col + row * 9 + 9, 8 + col * 18, 51 + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            this.method_7621(new class_1735(playerInventory, col, 8 + col * 18, 109));
        }
    }

    /**
     * Writes the counts back, merged into the wallet's other custom data.
     */
    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        // The empty wallet used on the client is left untouched.
        if (wallet.method_7960()) return;
        class_2487 tag = wallet.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
        // Every key is written, an empty slot as 0, so a coin kind taken out entirely is stored as
        // zero rather than keeping its old count.
        for (int i = 0; i < 3; i++) tag.method_10569(KEYS[i], coins.method_5438(i).method_7947());
        wallet.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
    }

    @Override
    public boolean method_7597(class_1657 player) { return true; }

    @Override
    public class_1799 method_7601(class_1657 player, int invSlot) {
        class_1799 newStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(invSlot);
        if (slot != null && slot.method_7681()) {
            class_1799 originalStack = slot.method_7677();
            newStack = originalStack.method_7972();
            // Coins leave for the player's slots; a coin from the player finds its own slot.
            if (invSlot < 3) {
                if (!this.method_7616(originalStack, 3, this.field_7761.size(), true)) return class_1799.field_8037;
            } else {
                // A stack that fits no coin slot, such as any item that is not a coin, moves
                // nothing and yields the empty stack.
                if (!this.method_7616(originalStack, 0, 3, false)) return class_1799.field_8037;
            }
            if (originalStack.method_7960()) slot.method_53512(class_1799.field_8037);
            else slot.method_7668();
        }
        return newStack;
    }
}
