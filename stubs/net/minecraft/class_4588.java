// Stand-in for Minecraft's class_4588 (VertexConsumer): chainable vertex calls, nothing drawn.
package net.minecraft;

import org.joml.Matrix4f;

public interface class_4588 {
    /**
     * Does nothing here, unlike Minecraft's consumers, which buffer the vertex data.
     */
    default class_4588 method_22918(Matrix4f matrix, float x, float y, float z) { return this; }
    default class_4588 method_22915(float r, float g, float b, float a) { return this; }
}
