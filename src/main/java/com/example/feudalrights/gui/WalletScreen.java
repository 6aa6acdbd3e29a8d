/*
 * Draws the wallet's 176 x 133 window, with a dark box and a 1 px outline behind every slot of
 * WalletScreenHandler, plus its title and an inventory label. The boxes follow the handler's slot
 * positions, so moving a slot there moves its box too.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.client.FeudalTheme;

import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;

/**
 * The wallet: its three coin slots over the player's inventory, at the handler's slot positions.
 */
public class WalletScreen extends class_465<WalletScreenHandler> {

    public WalletScreen(WalletScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_2792 = 176;
        this.field_2779 = 133;
        this.field_25268 = 1000;
        this.field_25270 = 1000;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        // Runs after super, so whatever method_2380 draws lands over the slots and items.
        this.method_2380(context, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;
        FeudalTheme.drawWindow(context, x, y, this.field_2792, this.field_2779);
        // 18 x 18 fill with a 20 x 20 outline, as in the sibling screens.
        for (class_1735 slot : this.field_2797.field_7761) {
            context.method_25294(x + slot.field_7873, y + slot.field_7872, x + slot.field_7873 + 18, y + slot.field_7872 + 18, 0xFF101010);
            // The outline starts 1 px before the fill, so the first coin slot at 62, 20 gets a
            // fill from x + 62 to x + 80 and a border from x + 61 to x + 81.
            context.method_49601(x + slot.field_7873 - 1, y + slot.field_7872 - 1, 20, 20, 0xFF5C4033);
        }
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_27534(this.field_22793, this.field_22785, this.field_2792 / 2, 7, 0xFFFFD700);
        // The player's rows start at y 51 in the handler.
        context.method_51439(this.field_22793, class_2561.method_43471("gui.feudalrights.inventory_label"), 8, 40, 0xAAAAAA, false);
    }
}
