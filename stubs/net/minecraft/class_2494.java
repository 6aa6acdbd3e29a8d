// Stand-in for Minecraft's class_2494 (NbtFloat): a float NBT value.
package net.minecraft;

public class class_2494 extends class_2514 {
    class_2494(float v) { super(v); }

    @Override public byte method_10711() { return 5; }
}
