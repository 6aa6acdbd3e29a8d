// Stand-in for Minecraft's class_9801 (BuiltBuffer): an empty built buffer.
package net.minecraft;

public class class_9801 {
}
