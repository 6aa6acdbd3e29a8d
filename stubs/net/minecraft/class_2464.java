// Stand-in for Minecraft's class_2464 (BlockRenderType): stored only, nothing is drawn.
package net.minecraft;

public enum class_2464 {
    field_11455, field_11458 // INVISIBLE, MODEL
}
