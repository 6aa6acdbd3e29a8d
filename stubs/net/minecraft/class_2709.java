// Stand-in for Minecraft's class_2709 (PositionFlag): the relative-teleport flags; the stand-in only passes empty sets.
package net.minecraft;

public enum class_2709 {
}
