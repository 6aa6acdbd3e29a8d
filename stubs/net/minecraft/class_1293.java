// Stand-in for Minecraft's class_1293 (StatusEffectInstance): effect, remaining ticks and amplifier.
package net.minecraft;

public class class_1293 {
    private final class_6880<class_1291> type;
    private final int amplifier;
    int duration; // counted down by LivingEntity

    public class_1293(class_6880<class_1291> type, int duration, int amplifier) { this(type, duration, amplifier, false, true); }
    /**
     * Ambient and particle flags are dropped; Minecraft's instance keeps them.
     */
    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public class_6880<class_1291> method_5579() { return type; } // getEffectType
    public int method_5584() { return duration; } // getDuration
    public int method_5578() { return amplifier; } // getAmplifier
}
