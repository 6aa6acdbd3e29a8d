// Stand-in for Minecraft's class_2489 (NbtDouble): a double NBT value.
package net.minecraft;

public class class_2489 extends class_2514 {
    class_2489(double v) { super(v); }

    @Override public byte method_10711() { return 6; }
}
