/*
 * Draws a themed container window for a trade post: one input slot with a label, the player's
 * inventory grid, a header, a cost line and a send button. Pressing the button sends the handler's
 * getPos() position to the server in a TradePostActionPayload and plays a click sound. All layout
 * uses fixed offsets from the centred window corner.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.client.FeudalTheme;
import com.example.feudalrights.network.ModNetworking;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_4185;
import net.minecraft.class_465;

@SuppressWarnings("deprecation")
public class TradePostScreen extends class_465<TradePostScreenHandler> {
    private class_4185 btnSend;

    private static final int WINDOW_WIDTH = 190;
    private static final int WINDOW_HEIGHT = 200;

    private static final int SLOT_INPUT_X = 86;
    private static final int SLOT_INPUT_Y = 45;

    private static final int INV_X = 14;
    private static final int INV_Y = 118;

    public TradePostScreen(TradePostScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_2792 = WINDOW_WIDTH;
        this.field_2779 = WINDOW_HEIGHT;
        // field_25268 and field_25270 are set to 1000, far past the 200-pixel window; the header
        // and inventory label are drawn by this screen itself.
        this.field_25268 = 1000;
        this.field_25270 = 1000;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int x = (field_22789 - field_2792) / 2;
        int y = (field_22790 - field_2779) / 2;
        int btnW = 90; int btnH = 18;
        // (190 - 90) / 2 puts the button 50 pixels in, and y + 85 places it above the inventory
        // label at y + 106.
        int btnX = x + (field_2792 - btnW) / 2;
        int btnY = y + 85;

        this.btnSend = new FeudalButton(btnX, btnY, btnW, btnH, class_2561.method_43471("gui.feudalrights.tradepost.btn.send"), button -> {
            // The click sound plays locally right after the send, without waiting for any reply.
            ClientPlayNetworking.send(new ModNetworking.TradePostActionPayload(this.field_2797.getPos()));
            playClickSound();
        });
        this.method_37063(btnSend);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The parent draws the background (and the window with it) once, then the widgets; the
        // last call comes after super, so its output lies over the slots and widgets.
        super.method_25394(context, mouseX, mouseY, delta);
        this.method_2380(context, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        int x = (field_22789 - field_2792) / 2;
        int y = (field_22790 - field_2779) / 2;

        FeudalTheme.drawWindow(context, x, y, field_2792, field_2779);

        drawSlotBg(context, x + SLOT_INPUT_X, y + SLOT_INPUT_Y);

        context.method_27534(field_22793, class_2561.method_43471("gui.feudalrights.tradepost.gold_label"), x + field_2792 / 2, y + SLOT_INPUT_Y - 10, 0xFFE0D6C8);

        // Three 9-slot rows at an 18-pixel pitch, then the hotbar at INV_Y + 58, four pixels below
        // the third row's 54. Row 2, column 8 sits at x + 158, y + 154.
        for (int row = 0; row < 3; ++row) { for (int col = 0; col < 9; ++col) { drawSlotBg(context, x + INV_X + col * 18, y + INV_Y + row * 18); } }
        for (int col = 0; col < 9; ++col) { drawSlotBg(context, x + INV_X + col * 18, y + INV_Y + 58); }
        context.method_51439(field_22793, class_2561.method_43471("gui.feudalrights.inventory_label"), x + INV_X, y + INV_Y - 12, 0xAAAAAA, false);
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        // These coordinates are measured from the window corner with no x or y added, unlike
        // method_2389, which adds them itself.
        context.method_27534(field_22793, class_2561.method_43471("gui.feudalrights.tradepost.header"), field_2792 / 2, 12, 0xFFFFD700);
        context.method_27534(field_22793, class_2561.method_43471("gui.feudalrights.tradepost.cost"), field_2792 / 2, 70, 0xAAAAAA);
    }

    private void drawSlotBg(class_332 context, int x, int y) {
        context.method_25294(x, y, x + 18, y + 18, 0xFF101010);
        // The outline starts one pixel up and left and is 20 wide, so it rings the 18-pixel fill
        // by one pixel on every side.
        context.method_49601(x - 1, y - 1, 20, 20, 0xFF5C4033);
    }

    private void playClickSound() {
        this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
    }

    /**
     * Non-static so that method_48579 can reach the screen's font through TradePostScreen.this; it
     * passes the label, bounds and method_49606 to FeudalTheme.drawButton.
     */
    private class FeudalButton extends class_4185 {
        public FeudalButton(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress) {
            super(x, y, width, height, message, onPress, field_40754);
        }

        @Override
        public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            FeudalTheme.drawButton(context, TradePostScreen.this.field_22793, method_25369().getString(), method_46426(), method_46427(), method_25368(), method_25364(), method_49606());
        }
    }
}
