/*
 * A class_437 with no widgets that, every frame, draws a centred 200 x 80 themed window, its title
 * and a fixed empty-board message.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.client.FeudalTheme;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * Opened by using a quest board: the board's window. No quests exist yet, so it says so.
 */
public class QuestBoardScreen extends class_437 {
    private static final int WIDTH = 200;
    private static final int HEIGHT = 80;

    public QuestBoardScreen() {
        super(class_2561.method_43471("gui.feudalrights.quest_board.title"));
    }

    @Override
    public boolean method_25421() { return false; }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // For example, a 400 x 240 screen puts the window at (100, 80).
        int x = (this.field_22789 - WIDTH) / 2;
        int y = (this.field_22790 - HEIGHT) / 2;
        FeudalTheme.drawWindow(context, x, y, WIDTH, HEIGHT);
        // Centred on the screen, which is also the window's centre.
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, y + 12, 0xFFFFD700);
        // Grey text 40 px below the window's top edge, drawn every frame.
        context.method_27534(this.field_22793, class_2561.method_43471("gui.feudalrights.quest_board.empty"), this.field_22789 / 2, y + 40, 0xAAAAAA);
        // Called after the window, so anything the parent draws appears on top.
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
