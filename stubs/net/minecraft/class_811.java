// Stand-in for Minecraft's class_811 (ModelTransformationMode): item render modes (none named by the mod).
package net.minecraft;

public enum class_811 { }
