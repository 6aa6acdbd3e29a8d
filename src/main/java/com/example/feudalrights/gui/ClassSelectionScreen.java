/*
 * A class_437 that adds nine FeudalTheme buttons in method_25426 and draws the themed window
 * behind them in method_25394. Both compute the same centred origin from the screen size, so
 * buttons and window line up. A click sends ChooseClassPayload with the class string, plays a
 * sound and closes the screen; nothing is changed locally.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.client.FeudalTheme;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.skills.SkillManager;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;

/**
 * Opened by J while the class is NONE: one button per class. The choice goes to the server and
 * the screen closes; the class shows once the skills sync comes back.
 */
public class ClassSelectionScreen extends class_437 {
    /**
     * The panel size; button positions are offsets from its centred top-left corner.
     */
    private static final int WIDTH = 220;
    private static final int HEIGHT = 125;
    // Same order as the skill tree rows.
    private static final String[] CLASSES = {SkillManager.MINING, SkillManager.FARMING, SkillManager.BLACKSMITH,
            SkillManager.COMBAT, SkillManager.ROGUE, SkillManager.RANGER, SkillManager.MAGIC, SkillManager.ALCHEMIST, SkillManager.BEASTMASTER};

    public ClassSelectionScreen() {
        super(class_2561.method_43471("gui.feudalrights.class.choose_title"));
    }

    @Override
    public boolean method_25421() { return false; }

    @Override
    protected void method_25426() {
        // For example, a 480-wide screen gives x = (480 - 220) / 2 = 130.
        int x = (this.field_22789 - WIDTH) / 2;
        int y = (this.field_22790 - HEIGHT) / 2;
        // A 3 x 3 grid of 64 x 20 buttons at a 70 x 26 pitch, from 8 px inside the panel.
        for (int i = 0; i < CLASSES.length; i++) {
            // Copied into a local so each lambda captures its own class string; the loop index
            // could not be captured.
            String cls = CLASSES[i];
            // Index 4 (COMBAT) falls in column 1, row 1, at x + 78, y + 61.
            this.method_37063(new FeudalTheme.Button(x + 8 + (i % 3) * 70, y + 35 + (i / 3) * 26, 64, 20,
                    class_2561.method_43471("class.feudalrights." + cls + ".name"), b -> {
                // Only the class string is sent, not the translated button text.
                ClientPlayNetworking.send(new ModNetworking.ChooseClassPayload(cls));
                this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
                // Closes right away, without waiting for any reply.
                this.method_25419();
            }));
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The same origin as method_25426, so the window sits under the buttons.
        int x = (this.field_22789 - WIDTH) / 2;
        int y = (this.field_22790 - HEIGHT) / 2;
        FeudalTheme.drawWindow(context, x, y, WIDTH, HEIGHT);
        // The title is centred on the whole screen, which is also the panel's centre because the
        // panel is centred.
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, y + 12, 0xFFFFD700);
        // Called last so the buttons are drawn over the window.
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
