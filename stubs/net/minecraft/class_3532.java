// Stand-in for Minecraft's class_3532 (MathHelper): the clamp and angle helpers the mod calls.
package net.minecraft;

public final class class_3532 {
    public static float method_15363(float v, float min, float max) { return v < min ? min : Math.min(v, max); } // clamp

    public static float method_15393(float degrees) { // wrapDegrees to [-180, 180)
        float f = degrees % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }
}
