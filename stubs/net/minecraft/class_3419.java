// Stand-in for Minecraft's class_3419 (SoundCategory).
package net.minecraft;

public enum class_3419 {
    /**
     * Minecraft's enum has more constants, so ordinals differ.
     */
    field_15245, field_15251, field_15248 // BLOCKS, HOSTILE, PLAYERS
}
