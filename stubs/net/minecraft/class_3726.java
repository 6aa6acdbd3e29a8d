// Stand-in for Minecraft's class_3726 (ShapeContext): only a parameter type of shape queries.
package net.minecraft;

public interface class_3726 {}
