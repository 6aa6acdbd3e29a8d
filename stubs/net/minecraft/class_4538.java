// Stand-in for Minecraft's class_4538 (WorldView): only the type.
package net.minecraft;

public interface class_4538 extends class_1922 {}
