// Stand-in for Minecraft's class_124 (Formatting): chat colours and styles (not rendered).
package net.minecraft;

/**
 * No colour or format codes, and ordinals differ from Minecraft's.
 */
public enum class_124 {
    field_1079, field_1064, field_1065, field_1080, // DARK_RED, DARK_PURPLE, GOLD, GRAY
    field_1063, field_1060, field_1075, field_1061, field_1076, field_1054, field_1068, // DARK_GRAY, GREEN, AQUA, RED, LIGHT_PURPLE, YELLOW, WHITE
    field_1056 // ITALIC
}
