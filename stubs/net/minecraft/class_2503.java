// Stand-in for Minecraft's class_2503 (NbtLong): a long NBT value.
package net.minecraft;

public class class_2503 extends class_2514 {
    class_2503(long v) { super(v); }

    public static class_2503 method_23251(long v) { return new class_2503(v); } // of

    @Override public byte method_10711() { return 4; }
}
