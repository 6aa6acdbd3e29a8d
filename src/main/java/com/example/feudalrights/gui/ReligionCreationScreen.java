/*
 * Lets the player found a religion: a column of buttons, one per ReligionDirection except NONE,
 * sets the chosen direction, and a name field with a confirm button sends CreateReligionPayload
 * with the direction's constant name and the trimmed name. The chosen direction lives in a field,
 * so it outlasts a rebuild of the widgets, and each new button reads it back to decide whether it
 * starts inactive. Layout and drawing both centre the same 240 x 175 window on the screen.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.client.FeudalTheme;
import com.example.feudalrights.network.ModNetworking;
import com.example.feudalrights.religion.ReligionManager;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Founding a religion: pick a direction (its button goes inactive), type a name, confirm. Nothing
 * is sent until both are given.
 */
public class ReligionCreationScreen extends class_437 {
    private static final int WIDTH = 240;
    private static final int HEIGHT = 175;

    /**
     * Null until a direction button is pressed; confirm does nothing while it is null.
     */
    private ReligionManager.ReligionDirection direction = null;
    private class_342 nameField;
    /**
     * Kept so each button's handler can re-activate all the others before deactivating itself.
     */
    private final List<class_4185> directionButtons = new ArrayList<>();

    public ReligionCreationScreen() {
        super(class_2561.method_43471("gui.feudalrights.religion.create.title"));
    }

    @Override
    public boolean method_25421() { return false; }

    @Override
    protected void method_25426() {
        int x = (this.field_22789 - WIDTH) / 2;
        int y = (this.field_22790 - HEIGHT) / 2;

        // Five 160 x 18 buttons at a 22 px pitch; NONE is not a choice.
        directionButtons.clear();
        // The list was cleared just before, so a later call here starts a fresh set and the new
        // handlers never reach buttons from an earlier build.
        int row = 0;
        for (ReligionManager.ReligionDirection dir : ReligionManager.ReligionDirection.values()) {
            if (dir == ReligionManager.ReligionDirection.NONE) continue;
            // Rows sit at y + 30, 52, 74, 96 and 118, the last ending at y + 136, just above the
            // name label at y + 139.
            class_4185 button = new FeudalTheme.Button(x + 40, y + 30 + row++ * 22, 160, 18, class_2561.method_43470(dir.displayName), b -> {
                for (class_4185 other : directionButtons) other.field_22763 = true;
                b.field_22763 = false;
                this.direction = dir;
            });
            // Restores the earlier choice after a rebuild: only the stored direction's button
            // starts inactive, and none does while direction is null.
            button.field_22763 = dir != direction;
            directionButtons.add(this.method_37063(button));
        }

        this.nameField = new class_342(this.field_22793, x + 40, y + 150, 110, 18, class_2561.method_43471("gui.feudalrights.religion.create.name"));
        this.nameField.method_1880(32);
        this.method_37063(this.nameField);

        this.method_37063(new FeudalTheme.Button(x + 155, y + 150, 45, 18, class_2561.method_43471("gui.feudalrights.religion.create.confirm"), b -> {
            String name = this.nameField.method_1882().trim();
            // A name of only spaces trims to empty, so it counts as no name.
            if (direction == null || name.isEmpty()) return;
            // name() rather than displayName is sent, the same form ReligionPromptScreen turns
            // back into a display name.
            ClientPlayNetworking.send(new ModNetworking.CreateReligionPayload(direction.name(), name));
            this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
            this.method_25419();
        }));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        int x = (this.field_22789 - WIDTH) / 2;
        int y = (this.field_22790 - HEIGHT) / 2;
        FeudalTheme.drawWindow(context, x, y, WIDTH, HEIGHT);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, y + 12, 0xFFFFD700);
        context.method_27534(this.field_22793, class_2561.method_43471("gui.feudalrights.religion.create.name"), this.field_22789 / 2, y + 139, 0xAAAAAA);
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
