// Stand-in for Minecraft's class_286 (BufferRenderer): drawing is inert.
package net.minecraft;

public class class_286 {
    public static void method_43433(class_9801 buffer) { }
}
