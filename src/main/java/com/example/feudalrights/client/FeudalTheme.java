/*
 * Shared drawing helpers for the mod's screens. drawWindow paints a framed panel, and drawButton
 * paints a button; its Text overload only reduces to the String one. The nested Button sends the
 * vanilla widget's drawing through drawButton, so a screen gets the theme just by using that
 * class.
 */
package com.example.feudalrights.client;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4185;

/**
 * The mod's look: dark wood panels with a brown frame and a gilt inner line, and buttons in the
 * same wood with a parchment label that turns gold on hover.
 */
public class FeudalTheme {

    /**
     * Opaque panel: wood fill, 1 px brown frame, 1 px gilt line inside it.
     */
    public static void drawWindow(class_332 context, int x, int y, int w, int h) {
        // The order matters. The fill goes first, then the outer frame, then the inner line one
        // pixel in, each layer painted over the one before.
        context.method_25294(x, y, x + w, y + h, 0xFF2D1B0E);
        context.method_49601(x, y, w, h, 0xFF5C4033);
        // For w = 100 the gilt line spans x + 1 to x + 98, leaving the brown frame showing one
        // pixel outside it on every side.
        context.method_49601(x + 1, y + 1, w - 2, h - 2, 0xFF8B6914);
    }

    public static void drawButton(class_332 context, class_327 textRenderer, class_2561 label, int x, int y, int w, int h, boolean hovered) {
        // The label is flattened to a plain string, so its own styling is dropped and the theme
        // colours apply.
        drawButton(context, textRenderer, label.getString(), x, y, w, h, hovered);
    }

    /**
     * Same shape as ClassInfoScreen's red button: fill, light top edge, dark bottom edge, frame,
     * label centred at y + (h - 8) / 2.
     */
    public static void drawButton(class_332 context, class_327 textRenderer, String label, int x, int y, int w, int h, boolean hovered) {
        context.method_25294(x, y, x + w, y + h, hovered ? 0xFF6B4E32 : 0xFF3A2414);
        // The two 1 px strips have partial alpha. They lighten the top row and darken the bottom
        // row of the fill, and then the frame covers their ends.
        context.method_25294(x, y, x + w, y + 1, 0x44FFFFFF);
        context.method_25294(x, y + h - 1, x + w, y + h, 0x44000000);
        context.method_49601(x, y, w, h, hovered ? 0xFF886644 : 0xFF5C4033);
        // For h = 20 the label's top is at y + 6, which centres a text line taken as 8 px tall.
        context.method_25300(textRenderer, label, x + w / 2, y + (h - 8) / 2, hovered ? 0xFFFFD700 : 0xFFE0D6C8);
    }

    /**
     * A button drawn by drawButton. Like EstateScreen's, an inactive one (the current choice)
     * never lights up.
     */
    public static class Button extends class_4185 {
        public Button(int x, int y, int w, int h, class_2561 label, class_4185.class_4241 onPress) {
            super(x, y, w, h, label, onPress, field_40754);
        }

        @Override
        public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            // Hover colours need both the mouse over the widget and field_22763 set. An inactive
            // button keeps its idle look even under the mouse.
            drawButton(context, class_310.method_1551().field_1772, this.method_25369(), this.method_46426(), this.method_46427(),
                    this.method_25368(), this.method_25364(), this.method_49606() && this.field_22763);
        }
    }
}
