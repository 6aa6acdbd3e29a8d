// Stand-in for Minecraft's class_287 (BufferBuilder): accepts vertices and discards them.
package net.minecraft;

public class class_287 implements class_4588 {
    public class_9801 method_60800() { return new class_9801(); }
}
