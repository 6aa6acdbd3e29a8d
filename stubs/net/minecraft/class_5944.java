// Stand-in for Minecraft's class_5944 (ShaderProgram): an opaque shader handle.
package net.minecraft;

public class class_5944 {
}
