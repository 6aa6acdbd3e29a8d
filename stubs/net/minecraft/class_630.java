// Stand-in for Minecraft's class_630 (ModelPart): an empty model part.
package net.minecraft;

public final class class_630 {
}
