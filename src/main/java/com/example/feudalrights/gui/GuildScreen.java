/*
 * Draws the guild window for a GuildScreenHandler and sends one action to the server. The
 * background layer paints the themed frame, a divider, the donate slot and the 3×9 plus 9 player
 * slot grid at the same pixel offsets the handler gives its slots, so the frames sit under the
 * items. The foreground layer reads the guild name, level and XP from static fields on
 * FeudalRightsClient on every call and turns them into a title, an XP bar and three bonus tiers.
 * The one button, placed under the donate slot, sends a GuildActionPayload carrying the handler's
 * block position and plays a click.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.FeudalRightsClient;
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

public class GuildScreen extends class_465<GuildScreenHandler> {
    private class_4185 btnDonate;

    public GuildScreen(GuildScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_2792 = GuildScreenHandler.WINDOW_WIDTH;
        this.field_2779 = GuildScreenHandler.WINDOW_HEIGHT;
        // Push the vanilla titles off-screen
        this.field_25270 = 1000;
        this.field_25268 = 1000;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Centres the window: on a screen 460 wide, x = (460 - 260) / 2 = 100. method_2389 repeats
        // this calculation instead of storing it, so the two must stay in step.
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        int btnW = 70;
        // Centres the 70-pixel button under the 18-pixel slot: the slot's middle is at 180 + 9 =
        // 189, and 180 - 35 + 9 = 154 puts the button's middle at 154 + 35 = 189 as well.
        int btnX = x + GuildScreenHandler.DONATE_SLOT_X - (btnW / 2) + 9;
        // The slot starts at 70 and is 18 high, so it ends at 88; adding 24 leaves a 6-pixel gap
        // above the button.
        int btnY = y + GuildScreenHandler.DONATE_SLOT_Y + 24;

        btnDonate = new FeudalButton(btnX, btnY, btnW, 18,
                class_2561.method_43471("gui.feudalrights.guild.btn.donate"), (button) -> {

            ClientPlayNetworking.send(new ModNetworking.GuildActionPayload(this.field_2797.getPos()));
            this.playClickSound();
        });
        this.method_37063(btnDonate);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Order matters: each call draws over the one before, so the last call ends up on top. The
        // parent draws the background (and the window with it) once, then the widgets.
        super.method_25394(context, mouseX, mouseY, delta);
        this.method_2380(context, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        FeudalTheme.drawWindow(context, x, y, this.field_2792, this.field_2779);

        // A one-pixel-wide line at x + 130, from y + 55 to y + 130, dividing the bonus list on the
        // left from the donate column on the right.
        context.method_25294(x + 130, y + 55, x + 131, y + 130, 0xFF5C4033);

        drawSlotBg(context, x + GuildScreenHandler.DONATE_SLOT_X, y + GuildScreenHandler.DONATE_SLOT_Y);

        context.method_27534(this.field_22793, class_2561.method_43471("gui.feudalrights.guild.donation_label"),
                x + GuildScreenHandler.DONATE_SLOT_X + 9, y + GuildScreenHandler.DONATE_SLOT_Y - 12, 0xFFD700);

        int invX = x + GuildScreenHandler.INV_X;
        int invY = y + GuildScreenHandler.INV_Y;

        context.method_51433(this.field_22793, "Ваш инвентарь", invX, invY - 12, 0xAAAAAA, false);

        // Mirrors the handler's grid: 18-pixel pitch, three rows from INV_Y, then the hotbar at +
        // 58, which leaves a 4-pixel gap after the 54 pixels the rows take.
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                drawSlotBg(context, invX + col * 18, invY + row * 18);
            }
        }

        for (int col = 0; col < 9; ++col) {
            drawSlotBg(context, invX + col * 18, invY + 58);
        }
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        String name = FeudalRightsClient.clientGuildName;
        int lvl = FeudalRightsClient.clientGuildLevel;
        int xp = FeudalRightsClient.clientGuildXp;
        int max = FeudalRightsClient.clientGuildMaxXp;

        // A null or empty name, or the client default "None", is treated as having no guild.
        if (name == null || name.isEmpty() || name.equals("None")) name = "Без Гильдии";
        // Unlike method_2389, this method adds no window x/y to its positions, so they are
        // relative to the window's corner, and field_2792 / 2 is its horizontal middle.
        context.method_25300(this.field_22793, name, this.field_2792 / 2, 12, 0xFFFFD700);

        context.method_27534(this.field_22793,
                class_2561.method_43469("gui.feudalrights.guild.level_label", lvl),
                this.field_2792 / 2, 24, 0xAAAAAA);

        int barW = 200;
        int barX = (this.field_2792 - barW) / 2;
        int barY = 38;

        context.method_25294(barX, barY, barX + barW, barY + 6, 0xFF222222);

        // A max of zero or less gives 0 instead of a division by zero. For example, xp 150 and max
        // 200 give 0.75, which is a 150-pixel fill. An xp above max is clamped to 1, so the fill
        // never runs past the 200-pixel track.
        float progress = max > 0 ? (float)xp / max : 0;
        if (progress > 1.0f) progress = 1.0f;

        context.method_25294(barX, barY, barX + (int)(barW * progress), barY + 6, 0xFF00AA00);
        context.method_49601(barX - 1, barY - 1, barW + 2, 8, 0xFF5C4033);

        String xpText = xp + " / " + max + " XP";
        context.method_25300(this.field_22793, xpText, this.field_2792 / 2, barY + 8, 0xFFFFFF);

        int buffX = 25;
        int buffY = 60;

        context.method_51439(this.field_22793, class_2561.method_43471("gui.feudalrights.guild.active_bonuses"), buffX, buffY, 0xFFFFFF, true);

        // The tiers unlock at levels 2, 5 and 8. Each line is drawn either way; only its prefix
        // changes.
        drawBonusLine(context, lvl >= 2, class_2561.method_43471("gui.feudalrights.guild.bonus.tier1").getString(), buffX, buffY + 15);
        drawBonusLine(context, lvl >= 5, class_2561.method_43471("gui.feudalrights.guild.bonus.tier2").getString(), buffX, buffY + 30);
        drawBonusLine(context, lvl >= 8, class_2561.method_43471("gui.feudalrights.guild.bonus.tier3").getString(), buffX, buffY + 45);

        context.method_51439(this.field_22793, class_2561.method_43471("gui.feudalrights.guild.for_all_members"), buffX, buffY + 60, 0xAAAAAA, false);
    }

    /**
     * Puts a prefix chosen by active in front of the text and draws it with a shadow. Both
     * branches pass the same 0xFFFFFF colour, so the prefix is the only difference.
     */
    private void drawBonusLine(class_332 context, boolean active, String text, int x, int y) {
        if (active) {
            context.method_51433(this.field_22793, "§a✔ " + text, x, y, 0xFFFFFF, true);
        } else {
            context.method_51433(this.field_22793, "§7🔒 " + text, x, y, 0xFFFFFF, true);
        }
    }

    /**
     * Fills the 18×18 slot area, then draws a 20×20 outline that starts one pixel up and left, so
     * the border sits just outside the fill.
     */
    private void drawSlotBg(class_332 context, int x, int y) {
        context.method_25294(x, y, x + 18, y + 18, 0xFF101010);
        context.method_49601(x - 1, y - 1, 20, 20, 0xFF5C4033);
    }

    private void playClickSound() {
        this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
    }

    /**
     * A non-static inner class, so method_48579 can reach the enclosing screen's field_22793. It
     * replaces the inherited drawing with FeudalTheme.drawButton, passing the message text, the
     * bounds and the method_49606 flag.
     */
    private class FeudalButton extends class_4185 {
        public FeudalButton(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress) {
            super(x, y, width, height, message, onPress, field_40754);
        }
        @Override
        public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            FeudalTheme.drawButton(context, GuildScreen.this.field_22793, this.method_25369().getString(),
                    this.method_46426(), this.method_46427(), this.method_25368(), this.method_25364(), this.method_49606());
        }
    }
}
