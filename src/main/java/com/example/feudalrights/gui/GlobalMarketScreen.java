/*
 * A class_465 over the slotless ExportScreenHandler that draws a themed 200 x 150 window and lists
 * up to ten strings from ClientMarketManager.offers. The list reference is taken once when the
 * screen is built and again only when refresh runs, so the screen shows whatever list it last
 * took.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.client.ClientMarketManager;
import com.example.feudalrights.client.FeudalTheme;

import java.util.List;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;

/**
 * The export market (a sneaking use of the market stall): its title and the market lines of the
 * last sync, first ten shown.
 */
public class GlobalMarketScreen extends class_465<ExportScreenHandler> {
    /**
     * Holds the list ClientMarketManager.offers referred to at construction; if that field is
     * later reassigned, this screen keeps the old list until refresh.
     */
    private List<String> offers = ClientMarketManager.offers;

    public GlobalMarketScreen(ExportScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_2792 = 200;
        this.field_2779 = 150;
        // field_25268 and field_25270 are both 1000, far beyond the 200 x 150 window.
        this.field_25268 = 1000;
        this.field_25270 = 1000;
    }

    /**
     * Called when a market sync arrives while this screen is open.
     */
    public void refresh() {
        this.offers = ClientMarketManager.offers;
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        // Centred from the screen size and the 200 x 150 set in the constructor.
        FeudalTheme.drawWindow(context, (this.field_22789 - this.field_2792) / 2, (this.field_22790 - this.field_2779) / 2, this.field_2792, this.field_2779);
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        // An x of field_2792 / 2 centres the title across the 200-wide window.
        context.method_27534(this.field_22793, this.field_22785, this.field_2792 / 2, 12, 0xFFFFD700);
        if (offers.isEmpty()) {
            // Shown only for an empty list, in which case the loop below draws nothing.
            context.method_27534(this.field_22793, class_2561.method_43471("gui.feudalrights.market.no_offers"), this.field_2792 / 2, 40, 0xAAAAAA);
        }
        // Ten lines at an 11 px pitch fit between the header and the bottom edge.
        for (int i = 0; i < Math.min(10, offers.size()); i++) {
            // Drawn as raw strings, with no translation.
            context.method_51433(this.field_22793, offers.get(i), 12, 30 + i * 11, 0xFFE0D6C8, false);
        }
    }
}
