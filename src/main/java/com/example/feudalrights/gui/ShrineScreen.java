/*
 * Draws the shrine's window as a 176 x 40 FeudalTheme box centred on the screen, with the title
 * centred near its top; there is nothing in it to interact with.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.client.FeudalTheme;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;

/**
 * The shrine's window: its title only, as the handler has no slots.
 */
public class ShrineScreen extends class_465<ShrineScreenHandler> {

    public ShrineScreen(ShrineScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_2792 = 176;
        this.field_2779 = 40;
        this.field_25268 = 1000;
        this.field_25270 = 1000;
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        FeudalTheme.drawWindow(context, (this.field_22789 - this.field_2792) / 2, (this.field_22790 - this.field_2779) / 2, this.field_2792, this.field_2779);
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        // Coordinates here are relative to the window's corner: x 88 is half of the 176 width, and
        // y 16 sits near the middle of the 40 px height.
        context.method_27534(this.field_22793, this.field_22785, this.field_2792 / 2, 16, 0xFFFFD700);
    }
}
