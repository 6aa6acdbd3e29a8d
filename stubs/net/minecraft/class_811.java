// Stand-in for Minecraft's class_811 (ModelTransformationMode): item render modes.
package net.minecraft;

public enum class_811 { field_4315, field_4317 }
