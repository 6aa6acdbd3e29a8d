// Stand-in for Minecraft's com.mojang.blaze3d.systems.RenderSystem: GL state calls, all inert.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;
import net.minecraft.class_5944;

/**
 * Every method here is empty, unlike Minecraft's RenderSystem, which changes OpenGL blend and
 * shader state.
 */
public class RenderSystem {
    public static void enableBlend() { }
    public static void disableBlend() { }
    public static void defaultBlendFunc() { }
    public static void setShader(Supplier<class_5944> shader) { }
}
