// Stand-in for Minecraft's class_2481 (NbtByte): a byte NBT value.
package net.minecraft;

public class class_2481 extends class_2514 {
    class_2481(byte v) { super(v); }

    @Override public byte method_10711() { return 1; }
}
