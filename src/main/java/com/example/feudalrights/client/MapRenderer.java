/*
 * Draws from FeudalRightsClient.clientMapCache into a box the caller gives. For each cached estate
 * it fills the visible chunk squares and, at zoom 1 or more, writes the estate name at its centre.
 * After that it draws the waypoint and player dots on top. The view centres on the player moved by
 * the offset, so panning changes only the offset. getEstateAt scans the same cache to find which
 * estate holds a chunk.
 */
package com.example.feudalrights.client;

import com.example.feudalrights.FeudalRightsClient;
import com.example.feudalrights.network.ModNetworking;

import java.util.UUID;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * The estate map of the kingdom map screen and the HUD minimap, drawn from the client's map
 * cache. A world point lands at centre + (world - (player + offset)) * zoom, x across and z down:
 * the mapping both callers use for their own overlays.
 */
public class MapRenderer {
    /**
     * The map waypoint (set at y 100 by the map screen), or null.
     */
    public static class_2338 currentWaypoint = null;

    /**
     * Draws inside the width x height box around (centerX, centerY): each claimed chunk as a
     * 16 * zoom square, estate names from zoom 1 up, the waypoint as a red dot and the player as
     * a white one.
     */
    public static void renderMap(class_332 context, class_310 client, int centerX, int centerY, double zoom, int width, int height, double offsetX, double offsetY) {
        // Nothing is drawn until a client player exists.
        if (client.field_1724 == null) return;
        double camX = client.field_1724.method_23317() + offsetX;
        double camZ = client.field_1724.method_23321() + offsetY;
        int left = centerX - width / 2, top = centerY - height / 2;
        int right = left + width, bottom = top + height;
        // This is the side of one chunk in pixels: 6.4 px at the minimap's zoom of 0.4, 32 px at
        // zoom 2.
        double size = 16.0 * zoom;
        UUID me = client.field_1724.method_5667();

        // The estate's colour is reused with its alpha forced to 0x55 by masking off the synced
        // alpha, so only its RGB counts.
        for (ModNetworking.EstateMapData data : FeudalRightsClient.clientMapCache) {
            // Own land is gold; other estates take their colour (white unless an admin set one).
            int color = data.ownerId().equals(me) ? 0x66FFD700 : 0x55000000 | (data.color() & 0xFFFFFF);
            for (long key : data.chunks()) {
                // Each key packs a chunk's x and z. Chunk 3 spans world x 48 to 63, so its square
                // starts at world x 48.
                class_1923 cp = new class_1923(key);
                // With the view at x 40, zoom 2 and centerX 100, chunk 3 lands at 100 + (48 - 40)
                // * 2 = 116.
                double sx = centerX + (cp.field_9181 * 16.0 - camX) * zoom;
                double sy = centerY + (cp.field_9180 * 16.0 - camZ) * zoom;
                // The test keeps any square that touches the box, and such a square is filled
                // whole, not cut at the box edge.
                if (sx + size > left && sx < right && sy + size > top && sy < bottom) {
                    context.method_25294((int) sx, (int) sy, (int) (sx + size), (int) (sy + size), color);
                }
            }
            // Below zoom 1 (the minimap's 0.4) names would cover the land, so they are left out.
            int nx = (int) (centerX + (data.center().method_10263() - camX) * zoom);
            int ny = (int) (centerY + (data.center().method_10260() - camZ) * zoom);
            // The name is drawn only when its anchor lies strictly inside the box. It is centred
            // on nx and drawn 4 px higher, which centres its text line on the estate centre.
            if (zoom >= 1.0 && nx > left && nx < right && ny > top && ny < bottom) {
                context.method_25300(client.field_1772, data.estateName(), nx, ny - 4, 0xFFFFFFFF);
            }
        }

        if (currentWaypoint != null) {
            // The waypoint's y is ignored; only x and z map onto the screen.
            drawDot(context, (int) (centerX + (currentWaypoint.method_10263() - camX) * zoom),
                    (int) (centerY + (currentWaypoint.method_10260() - camZ) * zoom), left, top, right, bottom, 0xFFFF3333);
        }
        // The player stands offset blocks away from the camera.
        drawDot(context, (int) (centerX - offsetX * zoom), (int) (centerY - offsetY * zoom), left, top, right, bottom, 0xFFFFFFFF);
    }

    private static void drawDot(class_332 context, int x, int y, int left, int top, int right, int bottom, int color) {
        // The dot is a 4 x 4 square from x - 2 to x + 2. The strict bounds skip a dot on or past
        // the box edge, so a dot panned out of view simply vanishes.
        if (x > left && x < right && y > top && y < bottom) context.method_25294(x - 2, y - 2, x + 2, y + 2, color);
    }

    /**
     * The cached estate that owns the chunk, or null for free land.
     */
    public static ModNetworking.EstateMapData getEstateAt(int chunkX, int chunkZ) {
        // The key is packed from the chunk coordinates the same way the chunk keys are, so it
        // matches what renderMap unpacks with new class_1923(key).
        long key = class_1923.method_8331(chunkX, chunkZ);
        for (ModNetworking.EstateMapData data : FeudalRightsClient.clientMapCache) {
            // The scan returns the first estate in cache order that lists the key. Its cost grows
            // with the number of estates and their chunk sets.
            if (data.chunks().contains(key)) return data;
        }
        return null;
    }
}
