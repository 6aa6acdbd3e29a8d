/*
 * Reads the estate centre and radius from FeudalRightsClient. It builds one batch of four vertical
 * walls in the same translucent gold and draws them with blending on. The walls are written in
 * order round the square, each ending where the next begins, so together they enclose the estate.
 * No estate centre means nothing is drawn.
 */
package com.example.feudalrights.client;

import com.example.feudalrights.FeudalRightsClient;
import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_4588;
import net.minecraft.class_757;

import org.joml.Matrix4f;

/**
 * Draws the border of the estate the player stands in, from the zone sync: a translucent gold
 * band on the four sides of the square of clientEstateRadius around clientEstateCenter.
 */
public class EstateBorderRenderer {

    public static void render(WorldRenderContext context) {
        // The radius keeps its old value outside an estate, so the centre decides.
        class_2338 center = FeudalRightsClient.clientEstateCenter;
        if (center == null) return;
        int r = FeudalRightsClient.clientEstateRadius;

        // Vertices are relative to the camera; the band runs from 2 below to 4 above the eyes.
        class_243 cam = context.camera().method_19326();
        float x1 = (float) (center.method_10263() - r - cam.field_1352);
        // For r = 2 around x 100, x1 is 98 and x2 is 103. The +1 on the far side reaches the far
        // face of block 102, so blocks 98 to 102 are all inside.
        float x2 = (float) (center.method_10263() + r + 1 - cam.field_1352);
        float z1 = (float) (center.method_10260() - r - cam.field_1350);
        float z2 = (float) (center.method_10260() + r + 1 - cam.field_1350);
        // The context's current pose matrix is applied to every vertex in wall.
        Matrix4f matrix = context.matrixStack().method_23760().method_23761();

        // Blending must be on for the 0.25 alpha to show. It is switched off again after the draw
        // so later rendering is not blended.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(class_757::method_34540);
        // wall writes four vertices, each with a position and a colour, so the buffer's format
        // must carry exactly those two, in the quad mode it is opened with.
        class_287 buffer = class_289.method_1348().method_60827(class_293.class_5596.field_27379, class_290.field_1576);
        wall(buffer, matrix, x1, z1, x2, z1);
        wall(buffer, matrix, x2, z1, x2, z2);
        wall(buffer, matrix, x2, z2, x1, z2);
        wall(buffer, matrix, x1, z2, x1, z1);
        // One draw after all four walls keeps the whole border in a single batch.
        class_286.method_43433(buffer.method_60800());
        RenderSystem.disableBlend();
    }

    /**
     * Writes one vertical quad from (ax, az) to (bx, bz). The corners go bottom-a, bottom-b,
     * top-b, top-a, so the edges run round the quad without crossing.
     */
    private static void wall(class_4588 buffer, Matrix4f matrix, float ax, float az, float bx, float bz) {
        buffer.method_22918(matrix, ax, -2, az).method_22915(1.0f, 0.84f, 0.0f, 0.25f);
        buffer.method_22918(matrix, bx, -2, bz).method_22915(1.0f, 0.84f, 0.0f, 0.25f);
        buffer.method_22918(matrix, bx, 4, bz).method_22915(1.0f, 0.84f, 0.0f, 0.25f);
        buffer.method_22918(matrix, ax, 4, az).method_22915(1.0f, 0.84f, 0.0f, 0.25f);
    }
}
