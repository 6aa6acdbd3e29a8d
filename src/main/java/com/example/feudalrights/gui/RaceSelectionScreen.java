/*
 * A class_437 that adds one FeudalTheme button per Race constant except NONE, stacked in a column,
 * and draws a centred 180 x 140 window behind them. A click sends ChooseRacePayload with the
 * constant's name, plays a sound and closes the screen without waiting for a reply.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.client.FeudalTheme;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.race.Race;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;

/**
 * Forced on a player whose race is NONE: one button per race. The choice goes to the server and
 * the screen closes; FeudalRightsClient reopens it each second until a race is synced.
 */
public class RaceSelectionScreen extends class_437 {
    /**
     * The panel size; buttons are offsets from its centred top-left corner.
     */
    private static final int WIDTH = 180;
    private static final int HEIGHT = 140;

    public RaceSelectionScreen() {
        super(class_2561.method_43471("gui.feudalrights.race.choose_title"));
    }

    @Override
    public boolean method_25421() { return false; }

    @Override
    protected void method_25426() {
        int x = (this.field_22789 - WIDTH) / 2;
        int y = (this.field_22790 - HEIGHT) / 2;
        // Counts only the buttons actually added, so the skipped NONE leaves no gap in the column.
        int row = 0;
        // Buttons follow the Race.values() order.
        for (Race race : Race.values()) {
            if (race == Race.NONE) continue;
            // 140 x 20 buttons, one under the other at a 24 px pitch.
            this.method_37063(new FeudalTheme.Button(x + 20, y + 35 + row++ * 24, 140, 20,
                    class_2561.method_43471("race.feudalrights." + race.name().toLowerCase() + ".name"), b -> {
                // The enum name is sent, not the translated label.
                ClientPlayNetworking.send(new ModNetworking.ChooseRacePayload(race.name()));
                this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
                // Closes at once; the screen does not wait for the server to confirm.
                this.method_25419();
            }));
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The same origin as method_25426, so the window lines up with the buttons.
        int x = (this.field_22789 - WIDTH) / 2;
        int y = (this.field_22790 - HEIGHT) / 2;
        FeudalTheme.drawWindow(context, x, y, WIDTH, HEIGHT);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, y + 12, 0xFFFFD700);
        // Called last so the buttons are drawn over the window.
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
