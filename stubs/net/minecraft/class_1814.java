// Stand-in for Minecraft's class_1814 (Rarity): item rarity (stored only).
package net.minecraft;

public enum class_1814 {
    field_8906, field_8907, field_8904
}
