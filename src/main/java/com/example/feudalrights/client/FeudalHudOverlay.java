/*
 * Draws the mod's heads-up display each frame: a compass strip at top centre, an optional minimap
 * at top right and a status panel at bottom right. onHudRender passes only the draw context to
 * render, which reads the screen size and hands it to the three painters. All values come from
 * static client state: FeudalRightsClient for stamina, race, cooldown start and the minimap flag,
 * ActiveSkillManager for the chosen perk, and MapRenderer for the waypoint. The compass and the
 * minimap each clip their drawing to their own window and release the clip before drawing anything
 * outside it.
 */
package com.example.feudalrights.client;

import com.example.feudalrights.FeudalRightsClient;
import com.example.feudalrights.race.Race;
import com.example.feudalrights.skills.StaminaManager;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_9779;

public class FeudalHudOverlay implements HudRenderCallback {

    @Override
    public void onHudRender(class_332 context, class_9779 tickCounter) {
        render(context);
    }

    private void render(class_332 context) {
        class_310 client = class_310.method_1551();

        // Without a player nothing is drawn, so the painters below can use field_1724 without null
        // checks; the HUD also hides when field_1690.field_1842 is set or method_7325 returns
        // true.
        if (client.field_1724 == null || client.field_1690.field_1842) return;
        if (client.field_1724.method_7325()) return;

        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();

        // Order sets stacking: the compass first, then the minimap only if the flag is on, and the
        // status panel last so it draws over anything before it.
        renderCompass(context, client, screenWidth);
        if (FeudalRightsClient.showMinimap) renderMinimap(context, client, screenWidth);
        renderStatusPanel(context, client, screenWidth, screenHeight);
    }

    private void renderStatusPanel(class_332 context, class_310 client, int screenWidth, int screenHeight) {
        // The panel is anchored 5 pixels from the bottom-right corner; a 110 by 46 panel on a 480
        // by 270 screen starts at x 365, y 219.
        int panelW = 110;
        int panelH = 46; // Чуть выше для 3 баров
        int x = screenWidth - panelW - 5;
        int y = screenHeight - panelH - 5;

        FeudalTheme.drawWindow(context, x, y, panelW, panelH);

        // МАНА (уровень опыта)
        int currentMana = client.field_1724.field_7520;
        int maxManaDisplay = 10;
        // Mana is measured against a fixed scale of 10 and capped at full, so level 5 fills half
        // the bar and level 15 still shows a full bar; the number is printed only above zero.
        float manaPct = Math.min(1.0f, (float)currentMana / maxManaDisplay);

        drawRpgBar(context, x + 5, y + 5, 100, 8, manaPct, 0xFF3333FF, 0xFF0000AA);

        String manaText = currentMana > 0 ? String.valueOf(currentMana) : "";
        if (!manaText.isEmpty()) {
            context.method_25300(client.field_1772, manaText, x + 55, y + 5, 0xFFFFFF);
        }

        // СТАМИНА
        float stamina = FeudalRightsClient.clientStamina;
        // Stamina is not clamped here, so the fill follows the raw ratio to MAX_STAMINA;
        // drawRpgBar skips the fill only when it truncates to zero or below.
        float stamPct = stamina / StaminaManager.MAX_STAMINA;

        // Below 20 stamina the bar turns red instead of orange.
        int stamColor = stamina < 20 ? 0xFFDD2222 : 0xFFFFAA00;

        drawRpgBar(context, x + 5, y + 16, 100, 8, stamPct, stamColor, 0xFF553300);

        // ИКОНКА АКТИВНОГО СКИЛЛА
        if (ActiveSkillManager.selectedSkill != null) {
            // The skill slot sits under the stamina bar at the panel's left: a 16-pixel icon
            // inside an 18-pixel border.
            int slotX = x + 5;
            int slotY = y + 27;
            context.method_25294(slotX, slotY, slotX + 16, slotY + 16, 0xFF101010);
            context.method_49601(slotX - 1, slotY - 1, 18, 18, 0xFF5C4033);
            context.method_51427(ActiveSkillManager.selectedSkill.icon, slotX, slotY);
            // The key hint is pushed, moved to the slot's lower right at a raised depth and scaled
            // to 0.6, then popped so the scale does not leak into later draws.
            context.method_51448().method_22903();
            context.method_51448().method_46416(slotX + 13, slotY + 11, 200);
            context.method_51448().method_22905(0.6f, 0.6f, 1.0f);
            context.method_25300(client.field_1772, "R", 0, 0, 0xFFFFFF);
            context.method_51448().method_22909();
        }

        // КУЛДАУН РАСЫ
        if (FeudalRightsClient.clientRace != Race.NONE) {
            // Cooldown progress is wall-clock time since the last racial use over 60 seconds,
            // capped at 1; 30 seconds in gives 0.5, a half-filled grey bar, and the bar turns cyan
            // only once full.
            long elapsed = System.currentTimeMillis() - FeudalRightsClient.lastRacialUseTime;
            float pct = Math.min(1.0f, elapsed / 60000.0f); // 60 сек кулдаун

            int barColor = pct >= 1.0f ? 0xFF00FFCC : 0xFF555555;
            // Смещаем бар, чтобы не перекрывать иконку
            int barX = x + 55;
            int barY = y + 31;
            drawRpgBar(context, barX, barY, 50, 8, pct, barColor, 0xFF222222);

            // Same push, translate, scale and pop pattern as the skill hint, placing the label
            // over the middle of the 50-pixel bar at 0.7 scale.
            context.method_51448().method_22903();
            context.method_51448().method_46416(barX + 25, barY + 1, 200);
            context.method_51448().method_22905(0.7f, 0.7f, 1.0f);
            context.method_25300(client.field_1772, "Z", 0, 0, 0xFFFFFF);
            context.method_51448().method_22909();
        }
    }

    /**
     * Paints a w by h bar: dark frame, one-pixel inset background, then a fill across the inner w
     * - 2 pixels scaled by pct; with w 100 and pct 0.5 the fill is (int)(98 * 0.5) = 49 pixels,
     * and at pct 1 it reaches 98.
     */
    private void drawRpgBar(class_332 ctx, int x, int y, int w, int h, float pct, int colorFg, int colorBg) {
        ctx.method_25294(x, y, x + w, y + h, 0xFF101010);
        ctx.method_25294(x + 1, y + 1, x + w - 1, y + h - 1, colorBg);
        int fillW = (int)((w - 2) * pct);
        // A zero or negative fill skips both the colour and the highlight strip, so an empty bar
        // shows only its background.
        if (fillW > 0) {
            ctx.method_25294(x + 1, y + 1, x + 1 + fillW, y + h - 1, colorFg);
            // Блик в верхней части заполнения
            ctx.method_25294(x + 1, y + 1, x + 1 + fillW, y + 3, 0x44FFFFFF);
        }
        // The border is drawn last so it stays on top of the fill edges.
        ctx.method_49601(x, y, w, h, 0xFF5C4033);
    }

    private void renderCompass(class_332 context, class_310 client, int screenWidth) {
        // A 200 by 20 strip centred horizontally, 8 pixels from the top.
        int w = 200; int h = 20; int x = (screenWidth - w) / 2; int y = 8;
        FeudalTheme.drawWindow(context, x, y, w, h);
        // Marks are clipped to the strip's inside, 2 pixels in from each edge, until the clip is
        // released after the waypoint mark.
        context.method_44379(x + 2, y + 2, x + w - 2, y + h - 2);
        // Yaw is normalised by class_3532.method_15393 here, and each mark's difference is
        // normalised again in drawCompassPoint.
        float playerYaw = class_3532.method_15393(client.field_1724.method_36454());
        int centerX = x + w / 2; float pxPerDeg = 1.5f;
        // Letters use the same yaw convention as the player, with S at 0 and N at 180; the grey
        // ticks mark the four diagonals between them.
        drawCompassPoint(context, client, "N", 180, playerYaw, centerX, y + 6, pxPerDeg, 0xFFFFFF);
        drawCompassPoint(context, client, "E", -90, playerYaw, centerX, y + 6, pxPerDeg, 0xFFFFFF);
        drawCompassPoint(context, client, "S", 0, playerYaw, centerX, y + 6, pxPerDeg, 0xFFFFFF);
        drawCompassPoint(context, client, "W", 90, playerYaw, centerX, y + 6, pxPerDeg, 0xFFFFFF);
        drawCompassPoint(context, client, "|", -135, playerYaw, centerX, y + 6, pxPerDeg, 0x888888);
        drawCompassPoint(context, client, "|", -45, playerYaw, centerX, y + 6, pxPerDeg, 0x888888);
        drawCompassPoint(context, client, "|", 45, playerYaw, centerX, y + 6, pxPerDeg, 0x888888);
        drawCompassPoint(context, client, "|", 135, playerYaw, centerX, y + 6, pxPerDeg, 0x888888);
        if (MapRenderer.currentWaypoint != null) {
            double dx = MapRenderer.currentWaypoint.method_10263() - client.field_1724.method_23317();
            double dz = MapRenderer.currentWaypoint.method_10260() - client.field_1724.method_23321();
            // atan2 gives the angle measured from +x; subtracting 90 matches the compass
            // convention, so a target straight toward +z gives atan2 90, angle 0, the same heading
            // as S.
            float angleToTarget = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90F;
            drawCompassPoint(context, client, "♦", angleToTarget, playerYaw, centerX, y + 6, pxPerDeg, 0xFFFF0000);
        }
        context.method_44380();
        // A gold notch under the centre marks the player's current heading.
        context.method_25294(centerX - 1, y + h - 4, centerX + 1, y + h - 1, 0xFFFFD700);
    }
    private void drawCompassPoint(class_332 context, class_310 client, String text, float angle, float playerYaw, int centerX, int y, float pxPerDeg, int baseColor) {
        // The mark's angle relative to the player becomes a pixel offset at 1.5 per degree; with N
        // at 180 and yaw 170, diff is 10 and offset 15, so N is drawn 15 pixels right of centre.
        float diff = class_3532.method_15393(angle - playerYaw);
        int offset = (int)(diff * pxPerDeg);
        int drawX = centerX + offset;
        int dist = Math.abs(offset);
        // Offsets beyond 95 pixels, about 63 degrees either side, are skipped, which keeps marks
        // inside the 200-wide strip.
        if (dist > 95) return;
        // Метки тускнеют к краям компаса
        int alpha = 255 - (dist * 2);
        if (alpha < 10) return;
        if (alpha > 255) alpha = 255;
        // Alpha falls by 2 per pixel from centre, from 255 to 65 within the 95-pixel limit; the
        // 15-pixel example gets 225, which replaces the base colour's top byte.
        int color = (alpha << 24) | (baseColor & 0x00FFFFFF);
        context.method_25300(client.field_1772, text, drawX, y, color);
    }
    private void renderMinimap(class_332 context, class_310 client, int screenWidth) {
        // The minimap is a 110-pixel square 10 pixels from the top-right corner, framed 3 pixels
        // wider on each side and filled black before the map is drawn.
        int mapSize = 110; int mapMargin = 10; int mapX = screenWidth - mapSize - mapMargin; int mapY = mapMargin;
        int centerX = mapX + mapSize / 2; int centerY = mapY + mapSize / 2;
        FeudalTheme.drawWindow(context, mapX - 3, mapY - 3, mapSize + 6, mapSize + 6);
        context.method_25294(mapX, mapY, mapX + mapSize, mapY + mapSize, 0xFF000000);
        // Map content and the waypoint line are clipped to the square; coordinates and distance
        // are drawn after the clip is released, below the map.
        context.method_44379(mapX, mapY, mapX + mapSize, mapY + mapSize);
        // The same zoom value is handed to both renderMap and drawWaypointLine so the two share
        // one scale.
        double zoom = 0.4;
        MapRenderer.renderMap(context, client, centerX, centerY, zoom, mapSize, mapSize, 0.0, 0.0);
        if (MapRenderer.currentWaypoint != null) drawWaypointLine(context, client, centerX, centerY, zoom, mapSize);
        context.method_44380();
        class_2338 p = client.field_1724.method_24515();
        // Block X and Z of the player's position, printed centred under the map.
        String coords = p.method_10263() + ", " + p.method_10260();
        context.method_25300(client.field_1772, coords, centerX, mapY + mapSize + 5, 0xFFAAAAAA);
        if (MapRenderer.currentWaypoint != null) {
            // The distance shown is the square root of method_5707 against the waypoint's centre,
            // truncated to whole metres.
            int dist = (int) Math.sqrt(client.field_1724.method_5707(MapRenderer.currentWaypoint.method_46558()));
            context.method_25300(client.field_1772, "Цель: " + dist + "м", centerX, mapY + mapSize + 15, 0xFFFF5555);
        }
    }
    private void drawWaypointLine(class_332 context, class_310 client, int cx, int cy, double zoom, int mapSize) {
        double pX = client.field_1724.method_23317(); double pZ = client.field_1724.method_23321();
        double tX = MapRenderer.currentWaypoint.method_10263(); double tZ = MapRenderer.currentWaypoint.method_10260();
        // The target offset in map pixels is the block difference times zoom, X to the right and Z
        // downward; a target 100 blocks toward +x gives vecX 40 and a length of 40.
        double vecX = (tX - pX) * zoom; double vecY = (tZ - pZ) * zoom;
        double dist = Math.sqrt(vecX*vecX + vecY*vecY);
        if (dist > 2) {
            // Dots are placed every 8 pixels from the centre toward the target, so that example
            // draws dots at 8, 16, 24 and 32; a target within 2 pixels draws none.
            for (double i = 8; i < dist; i += 8) {
                double factor = i / dist;
                int dotX = cx + (int)(vecX * factor); int dotY = cy + (int)(vecY * factor);
                // The loop stops at the first dot more than half the map size from centre on
                // either axis, so for distant targets the line ends at the map edge.
                if (Math.abs(dotX - cx) > mapSize/2 || Math.abs(dotY - cy) > mapSize/2) break;
                context.method_25294(dotX - 1, dotY - 1, dotX + 1, dotY + 1, 0xFFFFD700);
            }
        }
    }
}
