// Stand-in for Minecraft's class_265 (VoxelShape): an opaque token; nothing collides or renders with shapes here.
package net.minecraft;

public class class_265 {}
