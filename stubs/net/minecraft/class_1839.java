// Stand-in for Minecraft's class_1839 (UseAction): the pose while an item is held in use.
package net.minecraft;

public enum class_1839 {
    field_8952, field_8950, field_8949, field_8953
}
