/*
 * Shows a radial menu of the active abilities the client has unlocked, with one equal sector per
 * ability in a ring around the screen centre. Each render call fades in the backdrop and finds the
 * sector under the mouse. It records that ability through ActiveSkillManager.setSelectedSkill and
 * then draws the sectors, icons and labels. Each tick reads the physical state of the skillMenuKey
 * binding and closes the screen once the key is released, so the ability hovered last stays
 * selected.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.FeudalRightsClient;
import com.example.feudalrights.client.ActiveSkillManager;
import com.example.feudalrights.client.KeyInputHandler;
import com.example.feudalrights.skills.ModPerks;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_437;
import net.minecraft.class_757;

import org.joml.Matrix4f;
import org.lwjgl.glfw.GLFW;

public class SkillWheelScreen extends class_437 {
    /**
     * Filled once in the constructor in ModPerks declaration order, and never refreshed while the
     * screen is open; index i sets the sector, counted clockwise from the top.
     */
    private final List<ModPerks> availableSkills = new ArrayList<>();
    private long openTime;

    /**
     * Incremented before the release check, so the earliest close is on the third method_25393
     * call, when it reaches 3.
     */
    private int ticksOpen = 0;

    public SkillWheelScreen() {
        super(class_2561.method_43470("Skill Wheel"));
        this.openTime = System.currentTimeMillis();
        for (ModPerks p : ModPerks.values()) {
            if (FeudalRightsClient.clientUnlockedPerks.contains(p.name()) && p.isActiveAbility()) {
                availableSkills.add(p);
            }
        }
    }

    @Override
    public boolean method_25421() { return false; }

    @Override
    public void method_25393() {
        super.method_25393();
        ticksOpen++;

        class_3675.class_306 key = KeyBindingHelper.getBoundKeyOf(KeyInputHandler.skillMenuKey);

        long window = this.field_22787.method_22683().method_4490();
        boolean isPhysicalPressed = false;

        // The key is read straight from the GLFW window, not through key binding events. When the
        // bound key's type equals class_3675.class_307.field_1672 the mouse button state is
        // queried; otherwise class_3675.method_15987 is used.
        if (key.method_1442() == class_3675.class_307.field_1672) {
            isPhysicalPressed = GLFW.glfwGetMouseButton(window, key.method_1444()) == GLFW.GLFW_PRESS;
        } else {
            isPhysicalPressed = class_3675.method_15987(window, key.method_1444());
        }

        // Закрываем только если прошло > 2 тика И клавиша отпущена
        if (ticksOpen > 2 && !isPhysicalPressed) {
            this.method_25419();
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        long timeOpen = System.currentTimeMillis() - openTime;
        // Reaches 1 after 100 ms and stays there; at 50 ms it is 0.5, which gives a backdrop alpha
        // of 90 out of 180.
        float animProgress = Math.min(1.0f, timeOpen / 100.0f);

        int bgAlpha = (int) (180 * animProgress);
        int bgColor = (bgAlpha << 24) | 0x000000;
        context.method_25294(0, 0, field_22789, field_22790, bgColor);

        int centerX = field_22789 / 2;
        int centerY = field_22790 / 2;

        // With no abilities only the message is drawn, and returning here also keeps step from
        // being computed with a count of zero.
        if (availableSkills.isEmpty()) {
            context.method_27534(field_22793, class_2561.method_43471("message.feudalrights.skills.no_active"), centerX, centerY, 0xFFFFFF);
            return;
        }

        double dx = mouseX - centerX;
        double dy = mouseY - centerY;
        double dist = Math.sqrt(dx * dx + dy * dy);
        // The +90 makes 0 point up, with angles growing clockwise because screen y grows downward.
        // A mouse 50 pixels above centre gives atan2(-50, 0) = -90, which becomes 0; 50 pixels to
        // the left gives 180 + 90 = 270, sector 3 when there are 4 skills.
        double angle = Math.toDegrees(Math.atan2(dy, dx)) + 90;
        if (angle < 0) angle += 360;

        int count = availableSkills.size();
        double step = 360.0 / count;

        ModPerks hoveredPerk = null;

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        RenderSystem.setShader(class_757::method_34540);
        class_287 buffer = class_289.method_1348().method_60827(class_293.class_5596.field_27379, class_290.field_1576);
        Matrix4f matrix = context.method_51448().method_23760().method_23761();

        for (int i = 0; i < count; i++) {
            ModPerks perk = availableSkills.get(i);
            double startAngle = i * step;
            double endAngle = (i + 1) * step;

            // Hover needs the pointer more than 20 pixels from centre, which is inside the
            // 30-pixel hole, and has no outer limit, so any point along a sector's direction
            // counts.
            boolean isHovered = angle >= startAngle && angle < endAngle && dist > 20;

            if (isHovered) {
                hoveredPerk = perk;
                // Selection is made while rendering, on each frame the pointer is over a sector;
                // moving back inside 20 pixels keeps the last choice.
                ActiveSkillManager.setSelectedSkill(perk);
            }

            float alpha = 0.6f * animProgress;
            float rMax = 80f;

            int colorHex;

            if (isHovered) {
                colorHex = 0xFF6B4E32; alpha = 0.8f * animProgress; rMax = 90f;
            } else if (perk == ActiveSkillManager.selectedSkill) {
                colorHex = 0xFF8B6914;
            } else {
                colorHex = 0xFF2D1B0E; alpha = 0.4f * animProgress;
            }

            // Colour channels are unpacked from the ARGB constant and its alpha byte is ignored:
            // 0xFF8B6914 gives r = 139/255, about 0.55.
            float r = ((colorHex >> 16) & 0xFF) / 255.0f;
            float g = ((colorHex >> 8) & 0xFF) / 255.0f;
            float b = (colorHex & 0xFF) / 255.0f;

            drawSector(buffer, matrix, centerX, centerY, 30f, rMax, startAngle, endAngle, r, g, b, alpha);
        }

        class_286.method_43433(buffer.method_60800());
        RenderSystem.disableBlend();

        for (int i = 0; i < count; i++) {
            ModPerks perk = availableSkills.get(i);
            double midAngle = Math.toRadians((i * step) + (step / 2) - 90);
            boolean isHovered = (perk == hoveredPerk);
            int iconDist = isHovered ? 65 : 55;
            // The -8 offsets and the 20-pixel frame at x-2 centre a 16-pixel box on the point; a
            // hovered icon moves out from 55 to 65 pixels.
            int x = centerX + (int)(Math.cos(midAngle) * iconDist) - 8;
            int y = centerY + (int)(Math.sin(midAngle) * iconDist) - 8;
            context.method_51427(perk.icon, x, y);

            if (perk == ActiveSkillManager.selectedSkill) {
                context.method_49601(x - 2, y - 2, 20, 20, 0xFFFFD700);
            }
        }

        if (hoveredPerk != null) {
            context.method_27534(field_22793, hoveredPerk.getDisplayName(), centerX, centerY - 15, 0xFFFFD700);
            context.method_27534(field_22793, hoveredPerk.getDescription(), centerX, centerY + 5, 0xCCCCCC);
        } else if (ActiveSkillManager.selectedSkill != null) {
            context.method_27534(field_22793, ActiveSkillManager.selectedSkill.getDisplayName(), centerX, centerY, 0xFFFFD700);
        }
    }

    /**
     * Appends a ring segment between radii rMin and rMax to buffer, with angles in wheel degrees
     * (0 at the top); the caller issues the draw.
     */
    private void drawSector(class_287 buffer, Matrix4f matrix, float cx, float cy, float rMin, float rMax, double startAngle, double endAngle, float r, float g, float b, float a) {
        startAngle = Math.toRadians(startAngle - 90);
        endAngle = Math.toRadians(endAngle - 90);
        double gap = Math.toRadians(1.5);
        // A 1.5-degree gap is trimmed from each end only when the span exceeds 3 degrees, so with
        // 4 skills each sector keeps 87 of its 90 degrees.
        if(endAngle - startAngle > gap * 2) {
            startAngle += gap; endAngle -= gap;
        }
        int segments = 10;
        double angleStep = (endAngle - startAngle) / segments;

        for (int i = 0; i < segments; i++) {
            double a1 = startAngle + i * angleStep;
            double a2 = startAngle + (i + 1) * angleStep;

            float x1_in = cx + (float) (Math.cos(a1) * rMin);
            float y1_in = cy + (float) (Math.sin(a1) * rMin);
            float x1_out = cx + (float) (Math.cos(a1) * rMax);
            float y1_out = cy + (float) (Math.sin(a1) * rMax);
            float x2_in = cx + (float) (Math.cos(a2) * rMin);
            float y2_in = cy + (float) (Math.sin(a2) * rMin);
            float x2_out = cx + (float) (Math.cos(a2) * rMax);
            float y2_out = cy + (float) (Math.sin(a2) * rMax);

            // Each of the 10 chords becomes two triangles, inner1-outer1-outer2 and
            // inner1-outer2-inner2, six vertices in one colour.
            buffer.method_22918(matrix, x1_in, y1_in, 0).method_22915(r, g, b, a);
            buffer.method_22918(matrix, x1_out, y1_out, 0).method_22915(r, g, b, a);
            buffer.method_22918(matrix, x2_out, y2_out, 0).method_22915(r, g, b, a);
            buffer.method_22918(matrix, x1_in, y1_in, 0).method_22915(r, g, b, a);
            buffer.method_22918(matrix, x2_out, y2_out, 0).method_22915(r, g, b, a);
            buffer.method_22918(matrix, x2_in, y2_in, 0).method_22915(r, g, b, a);
        }
    }
}
