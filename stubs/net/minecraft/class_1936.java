// Stand-in for Minecraft's class_1936 (WorldAccess): only the type.
package net.minecraft;

public interface class_1936 extends class_4538 {}
