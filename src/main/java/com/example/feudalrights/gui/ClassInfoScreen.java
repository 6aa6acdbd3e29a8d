/*
 * Shows the local player's current class in a centered panel and offers one button that sends a
 * renounce request to the server. The draw pass and the click handler each recompute the panel
 * origin and the button rectangle from the current screen size. They must therefore change
 * together: the button drawn at x + 40, y + 95, 140 by 20 is the same area the click test checks.
 * The class label comes from a client-side static string that is turned into a translation key.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.FeudalRightsClient;
import com.example.feudalrights.client.FeudalTheme;
import com.example.feudalrights.network.ModNetworking;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;

public class ClassInfoScreen extends class_437 {
    private static final int WIDTH = 220;
    private static final int HEIGHT = 140;

    public ClassInfoScreen() {
        super(class_2561.method_43470("Class Info"));
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        
        // Centers the panel, e.g. a 480-wide screen gives x = (480 - 220) / 2 = 130.
        int x = (this.field_22789 - WIDTH) / 2;
        int y = (this.field_22790 - HEIGHT) / 2;

        FeudalTheme.drawWindow(context, x, y, WIDTH, HEIGHT);

        context.method_27534(this.field_22793, class_2561.method_43471("gui.feudalrights.class.current_path"), this.field_22789 / 2, y + 15, 0xFFAAAAAA);
        
        context.method_25294(x + 40, y + 28, x + WIDTH - 40, y + 29, 0xFF5C4033);

        // clientPlayerClass must not be null, or this throws; "NONE" in any letter case selects
        // the dedicated key, any other value is lowercased into the key.
        String cls = FeudalRightsClient.clientPlayerClass.toUpperCase();
        class_2561 classText = cls.equalsIgnoreCase("NONE") 
                ? class_2561.method_43471("class.feudalrights.none") 
                : class_2561.method_43471("class.feudalrights." + cls.toLowerCase() + ".name");
        
        // The push and pop keep the 1.5 scale confined to the class name; drawing at 0,0 after the
        // translate centers it on the screen middle at y + 50.
        context.method_51448().method_22903();
        context.method_51448().method_22904(this.field_22789 / 2.0, y + 50, 0.0);
        context.method_51448().method_22905(1.5f, 1.5f, 1.0f);
        context.method_27534(this.field_22793, classText, 0, 0, 0xFFFFD700); 
        context.method_51448().method_22909();
        
        drawRedButton(context, class_2561.method_43471("gui.feudalrights.class.renounce").getString(), x + 40, y + 95, 140, 20, mouseX, mouseY);
    }

    private void drawRedButton(class_332 context, String text, int x, int y, int w, int h, int mx, int my) {
        // Edges are inclusive, matching the click test, so hover and click agree on the last
        // pixel.
        boolean hover = mx >= x && mx <= x + w && my >= y && my <= y + h;
        int color = hover ? 0xFF770000 : 0xFF550000;
        context.method_25294(x, y, x + w, y + h, color);
        context.method_25294(x, y, x + w, y + 1, 0x44FFFFFF);
        context.method_25294(x, y + h - 1, x + w, y + h, 0x44000000);
        int borderColor = hover ? 0xFFFF5555 : 0xFF8B6914;
        context.method_49601(x, y, w, h, borderColor);
        // (h - 8) / 2 vertically centers text in the button, e.g. h = 20 puts it at y + 6.
        context.method_25300(this.field_22793, text, x + w / 2, y + (h - 8) / 2, 0xFFFFFFFF);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        int x = (this.field_22789 - WIDTH) / 2;
        int y = (this.field_22790 - HEIGHT) / 2;
        int btnX = x + 40;
        int btnY = y + 95;
        int btnW = 140;
        int btnH = 20;
        // A hit sends the request, plays the click, closes the screen without waiting for any
        // reply, and returns true so the click goes no further.
        if (mouseX >= btnX && mouseX <= btnX + btnW && mouseY >= btnY && mouseY <= btnY + btnH) {
            ClientPlayNetworking.send(new ModNetworking.RenounceClassPayload());
            this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0f));
            this.method_25419();
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }
}
