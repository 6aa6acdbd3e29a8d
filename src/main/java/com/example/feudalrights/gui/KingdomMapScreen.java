/*
 * Shows a full-screen kingdom map that can be panned, zoomed and clicked to claim, unclaim, direct
 * or mark chunks. The view centre is the player's position plus offsetX/offsetY in blocks, scaled
 * by zoom. A screen point becomes a world point as world = camera + (mouse − centre) / zoom, and
 * checkAndDrawClaimable applies the inverse. Each frame re-reads the player's chunks from
 * FeudalRightsClient.clientMapCache into myChunks, which both the highlight pass and canClaimHere
 * depend on. Mouse input changes the offsets, the zoom or MapRenderer.currentWaypoint, or sends
 * claim, unclaim and direct payloads.
 */
package com.example.feudalrights.gui;

import com.example.feudalrights.FeudalRightsClient;
import com.example.feudalrights.client.FeudalTheme;
import com.example.feudalrights.client.MapRenderer;
import com.example.feudalrights.network.ModNetworking;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;

public class KingdomMapScreen extends class_437 {
    /**
     * Screen pixels per block. The scroll handler keeps it between 0.5 and 8.
     */
    private double zoom = 1.0;
    /**
     * Camera shift from the player in blocks; offsetY runs along Z. Both at zero means the map is
     * centred on the player.
     */
    private double offsetX = 0;
    private double offsetY = 0;
    /**
     * Set by any left press outside the two buttons, and cleared by any release.
     */
    private boolean isDragging = false;

    // Кэш моих чанков для быстрого расчета границ
    private final Set<Long> myChunks = new HashSet<>();

    public KingdomMapScreen() {
        super(class_2561.method_43470("Kingdom Map"));
    }

    @Override
    public boolean method_25421() { return false; }

    @Override
    protected void method_25426() {
        super.method_25426();
        refreshMyChunks();

        this.offsetX = 0;
        this.offsetY = 0;
    }

    /**
     * Rebuilds myChunks from scratch, so chunks the cache no longer lists are dropped. With no
     * player it stays empty, which makes canClaimHere false for every chunk.
     */
    private void refreshMyChunks() {
        myChunks.clear();
        if (this.field_22787.field_1724 == null) return;
        for (ModNetworking.EstateMapData data : FeudalRightsClient.clientMapCache) {
            if (data.ownerId().equals(this.field_22787.field_1724.method_5667())) {
                for (long key : data.chunks()) {
                    myChunks.add(key);
                }
                // Only the first estate of the player is used
                return;
            }
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);

        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        MapRenderer.renderMap(context, this.field_22787, centerX, centerY, zoom, this.field_22789, this.field_22790, offsetX, offsetY);

        // Refreshed every frame, so claims and unclaims that reach the cache show up while the
        // screen is open, and canClaimHere in the click handler sees current data.
        refreshMyChunks();

        if (!myChunks.isEmpty()) {
            double chunkSize = 16.0 * zoom;

            for (long myChunk : myChunks) {
                class_1923 cp = new class_1923(myChunk);

                // Only the four edge-sharing neighbours of each owned chunk are tested, so
                // diagonal neighbours are never highlighted.
                checkAndDrawClaimable(context, cp.field_9181 + 1, cp.field_9180, centerX, centerY, chunkSize);
                checkAndDrawClaimable(context, cp.field_9181 - 1, cp.field_9180, centerX, centerY, chunkSize);
                checkAndDrawClaimable(context, cp.field_9181, cp.field_9180 + 1, centerX, centerY, chunkSize);
                checkAndDrawClaimable(context, cp.field_9181, cp.field_9180 - 1, centerX, centerY, chunkSize);
            }
        }
        FeudalTheme.drawWindow(context, centerX - 100, 5, 200, 25);
        context.method_27534(this.field_22793, class_2561.method_43471("gui.feudalrights.map.title"), centerX, 13, 0xFFFFD700);
        // At zoom 2, a mouse 40 pixels right of centre with the player at x 100 and no offset
        // gives 100 + 40 / 2 = 120.
        double worldMouseX = this.field_22787.field_1724.method_23317() + offsetX + (mouseX - centerX) / zoom;
        double worldMouseZ = this.field_22787.field_1724.method_23321() + offsetY + (mouseY - centerY) / zoom;

        // Math.floor instead of a cast keeps negative positions in the right chunk. Block x −1
        // gives chunk −1, where a cast of −1/16 would give 0; block x 120 gives chunk 7.
        int chunkX = (int) Math.floor(worldMouseX / 16.0);
        int chunkZ = (int) Math.floor(worldMouseZ / 16.0);

        context.method_25294(0, this.field_22790 - 25, this.field_22789, this.field_22790, 0x80000000);
        context.method_51433(this.field_22793, String.format("X: %d Z: %d", (int) Math.floor(worldMouseX), (int) Math.floor(worldMouseZ)), 10, this.field_22790 - 18, 0xFFE0D6C8, false);
        context.method_51439(this.field_22793, class_2561.method_43471("gui.feudalrights.map.controls"), 100, this.field_22790 - 18, 0xAAAAAA, false);

        ModNetworking.EstateMapData hoveredEstate = MapRenderer.getEstateAt(chunkX, chunkZ);

        if (hoveredEstate != null) {
            List<class_2561> tooltip = new ArrayList<>();
            tooltip.add(class_2561.method_43470("§6§l" + hoveredEstate.estateName()));
            tooltip.add(class_2561.method_43469("gui.feudalrights.map.owner", hoveredEstate.ownerName()).method_27694(style -> style.method_36139(0xAAAAAA)));
            if (hoveredEstate.ownerId().equals(this.field_22787.field_1724.method_5667())) {
                tooltip.add(class_2561.method_43471("gui.feudalrights.map.your_estate"));
                tooltip.add(class_2561.method_43471("gui.feudalrights.map.unclaim_instruction"));
                tooltip.add(class_2561.method_43471("gui.feudalrights.map.direct_instruction"));
            } else {
                tooltip.add(class_2561.method_43471("gui.feudalrights.map.foreign_land"));
            }
            context.method_51434(this.field_22793, tooltip, mouseX, mouseY);
        } else {
            // Over unowned ground, the claim hint appears only when the chunk borders one of the
            // player's own chunks.
            long key = class_1923.method_8331(chunkX, chunkZ);
            if (canClaimHere(key)) {
                context.method_51438(this.field_22793, class_2561.method_43471("gui.feudalrights.map.claim_instruction"), mouseX, mouseY);
            }
        }
        drawMapButton(context, "⌂", this.field_22789 - 30, this.field_22790 - 55, mouseX, mouseY);
        drawMapButton(context, "◎", this.field_22789 - 30, this.field_22790 - 30, mouseX, mouseY);
    }

    /**
     * The bounds are inclusive at both ends, as in isHovering, so the hover look and the click
     * area cover the same square.
     */
    private void drawMapButton(class_332 context, String text, int x, int y, int mx, int my) {
        boolean hover = mx >= x && mx <= x + 20 && my >= y && my <= y + 20;
        FeudalTheme.drawButton(context, this.field_22793, text, x, y, 20, 20, hover);
    }

    /**
     * Returns without drawing if any estate in the cache already lists this chunk. Otherwise it
     * maps the chunk's lowest-X, lowest-Z corner (cx × 16, cz × 16) to the screen and draws the
     * square only if it overlaps the screen. The + marker is drawn only when zoom is above 1.
     */
    private void checkAndDrawClaimable(class_332 context, int cx, int cz, double centerX, double centerY, double size) {
        long key = class_1923.method_8331(cx, cz);

        for (ModNetworking.EstateMapData data : FeudalRightsClient.clientMapCache) {
            for (long k : data.chunks()) {
                if (k == key) return;
            }
        }
        double camX = this.field_22787.field_1724.method_23317() + offsetX;
        double camZ = this.field_22787.field_1724.method_23321() + offsetY;

        double worldX = cx * 16.0;
        double worldZ = cz * 16.0;

        double sx = centerX + (worldX - camX) * zoom;
        double sy = centerY + (worldZ - camZ) * zoom;

        if (sx + size > 0 && sx < this.field_22789 && sy + size > 0 && sy < this.field_22790) {
            context.method_25294((int)sx, (int)sy, (int)(sx + size), (int)(sy + size), 0x33FFFFFF);

            if (zoom > 1.0) {
                context.method_25300(this.field_22793, "+", (int)(sx + size/2 - 2), (int)(sy + size/2 - 4), 0xFFFFFF);
            }
        }
    }

    private boolean canClaimHere(long key) {
        class_1923 cp = new class_1923(key);
        // True when any edge-sharing neighbour is in myChunks. For example, with (3, 4) owned, (4,
        // 4) qualifies but the diagonal (4, 5) does not.
        boolean border = myChunks.contains(class_1923.method_8331(cp.field_9181 + 1, cp.field_9180)) ||
                myChunks.contains(class_1923.method_8331(cp.field_9181 - 1, cp.field_9180)) ||
                myChunks.contains(class_1923.method_8331(cp.field_9181, cp.field_9180 + 1)) ||
                myChunks.contains(class_1923.method_8331(cp.field_9181, cp.field_9180 - 1));

        // Every estate is scanned, not only the player's, so a chunk held by anyone cannot be
        // claimed.
        boolean claimed = false;
        for (ModNetworking.EstateMapData data : FeudalRightsClient.clientMapCache) {
            for (long k : data.chunks()) if (k == key) claimed = true;
        }
        return border && !claimed;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button == 0) {
            // The reset button at height − 30 is tested before the home button at height − 55.
            // Their squares do not overlap, so a press matches at most one of them.
            if (isHovering(this.field_22789 - 30, this.field_22790 - 30, 20, 20, mouseX, mouseY)) {
                this.offsetX = 0;
                this.offsetY = 0;
                return true;
            }

            if (isHovering(this.field_22789 - 30, this.field_22790 - 55, 20, 20, mouseX, mouseY)) {
                goToHome();
                return true;
            }
            this.isDragging = true;
            return true;
        }

        if (button == 1) {
            double centerX = this.field_22789 / 2.0;
            double centerY = this.field_22790 / 2.0;
            double camX = this.field_22787.field_1724.method_23317() + offsetX;
            double camZ = this.field_22787.field_1724.method_23321() + offsetY;
            double worldX = camX + (mouseX - centerX) / zoom;
            double worldZ = camZ + (mouseY - centerY) / zoom;

            int chunkX = (int) Math.floor(worldX / 16.0);
            int chunkZ = (int) Math.floor(worldZ / 16.0);
            long key = class_1923.method_8331(chunkX, chunkZ);
            ModNetworking.EstateMapData estate = MapRenderer.getEstateAt(chunkX, chunkZ);

            // When method_25443 is true, a right click only directs minions. It succeeds over the
            // player's own estate, shows an error anywhere else, and never reaches the waypoint,
            // claim or unclaim steps below.
            if (method_25443()) {
                if (estate != null && estate.ownerId().equals(this.field_22787.field_1724.method_5667())) {
                    // Y comes from the player's current block position; X and Z are floored, as the
                    // chunk above.
                    class_2338 targetPos = new class_2338((int) Math.floor(worldX), this.field_22787.field_1724.method_24515().method_10264(), (int) Math.floor(worldZ));
                    ClientPlayNetworking.send(new ModNetworking.DirectMinionsPayload(targetPos));
                    this.field_22787.field_1724.method_7353(class_2561.method_43471("message.feudalrights.map.direct_success"), true);
                    this.field_22787.method_1483().method_4873(class_1109.method_4758(class_3417.field_14815, 1.0F));
                } else {
                    this.field_22787.field_1724.method_7353(class_2561.method_43471("message.feudalrights.map.direct_foreign_error"), true);
                }
                return true;
            }

            if (MapRenderer.currentWaypoint != null) {
                // Distance is measured on X and Z only. A right click within 24 blocks of the
                // waypoint removes it and does nothing else.
                double dist = Math.sqrt(Math.pow(worldX - MapRenderer.currentWaypoint.method_10263(), 2) + Math.pow(worldZ - MapRenderer.currentWaypoint.method_10260(), 2));
                if (dist < 24.0) {
                    MapRenderer.currentWaypoint = null;
                    this.field_22787.field_1724.method_7353(class_2561.method_43471("message.feudalrights.map.waypoint_removed"), true);
                    return true;
                }
            }
            // The remaining order is: claim an unowned chunk that borders the player's land. On
            // the player's own estate, unclaim only when method_25442 is true, and otherwise do
            // nothing. Anywhere else, including unowned chunks that do not border the player's
            // land, place a waypoint at the clicked block with Y fixed at 100.
            if (estate == null && canClaimHere(key)) {
                ClientPlayNetworking.send(new ModNetworking.ClaimChunkPayload(chunkX, chunkZ));
                this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.2F));
            }
            else {
                if (estate != null && estate.ownerId().equals(this.field_22787.field_1724.method_5667())) {
                    if (estate != null && estate.ownerId().equals(this.field_22787.field_1724.method_5667())) {
                        if (method_25442()) {
                            ClientPlayNetworking.send(new ModNetworking.UnclaimChunkPayload(chunkX, chunkZ));
                            this.field_22787.method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 0.8F));
                        }
                    }
                } else {
                    MapRenderer.currentWaypoint = new class_2338((int) Math.floor(worldX), 100, (int) Math.floor(worldZ));
                    this.field_22787.field_1724.method_7353(class_2561.method_43471("message.feudalrights.map.waypoint_added"), true);
                }
            }
            // Every right click is reported as handled, even when nothing was sent.
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    private void goToHome() {
        for (ModNetworking.EstateMapData data : FeudalRightsClient.clientMapCache) {
            if (data.ownerId().equals(this.field_22787.field_1724.method_5667())) {
                // The offset is the estate centre minus the player's position, so camera = player
                // + offset lands on that centre. Only the first owned estate in the cache is used.
                this.offsetX = data.center().method_10263() - this.field_22787.field_1724.method_23317();
                this.offsetY = data.center().method_10260() - this.field_22787.field_1724.method_23321();
                return;
            }
        }
        this.field_22787.field_1724.method_7353(class_2561.method_43471("message.feudalrights.estate.no_home_error"), true);
    }

    private boolean isHovering(int x, int y, int w, int h, double mx, double my) {
        return mx >= x && mx <= x + w && my >= y && my <= y + h;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Any button release ends dragging, not only the left one.
        this.isDragging = false;
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (this.isDragging) {
            // Pixels are divided by zoom to get blocks, then subtracted so the map follows the
            // cursor. Dragging 10 pixels right at zoom 2 lowers offsetX by 5.
            this.offsetX -= deltaX / zoom;
            this.offsetY -= deltaY / zoom;
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Zoom moves in steps of 0.5 between 0.5 and 8; from 1.0, one notch up gives 1.5. Only the
        // sign of verticalAmount matters, and a value of 0 takes the zoom-out branch.
        if (verticalAmount > 0) this.zoom = Math.min(8.0, this.zoom + 0.5);
        else this.zoom = Math.max(0.5, this.zoom - 0.5);
        return true;
    }
}
