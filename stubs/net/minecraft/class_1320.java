// Stand-in for Minecraft's class_1320 (EntityAttribute): a clamped attribute with a default value.
package net.minecraft;

public class class_1320 {
    private final double fallback, min, max;

    /**
     * Minecraft throws when the default lies outside the bounds.
     */
    public class_1320(double fallback, double min, double max) {
        this.fallback = fallback;
        this.min = min;
        this.max = max;
    }

    public double method_45329() { return fallback; } // getDefaultValue
    public double method_6165(double value) { return Math.max(min, Math.min(max, value)); } // clamp
}
