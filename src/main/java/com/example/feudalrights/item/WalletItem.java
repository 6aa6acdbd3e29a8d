/*
 * Opens a screen backed by the held wallet stack, so coins placed in it are stored with that
 * stack.
 */
package com.example.feudalrights.item;

import com.example.feudalrights.gui.WalletScreenHandler;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_747;

public class WalletItem extends class_1792 {
    public WalletItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Opens the coin slots, which are kept on this stack.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (!world.field_9236) {
            // The factory captures this exact stack, and the stack's name becomes the screen
            // title. Opening happens only on the server.
            user.method_17355(new class_747((syncId, inv, player) -> new WalletScreenHandler(syncId, inv, stack), stack.method_7964()));
        }
        return class_1271.method_29237(stack, world.field_9236);
    }
}
