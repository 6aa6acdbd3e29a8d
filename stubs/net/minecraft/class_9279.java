// Stand-in for Minecraft's class_9279 (NbtComponent): custom data, an immutable NBT compound on a stack.
package net.minecraft;

public final class class_9279 {
    public static final class_9279 field_49302 = new class_9279(new class_2487());
    private final class_2487 nbt;

    private class_9279(class_2487 nbt) { this.nbt = nbt; }

    public static class_9279 method_57456(class_2487 nbt) { return new class_9279(copy(nbt)); }

    /** A copy; changes to it are not seen until written back with method_57456. */
    public class_2487 method_57461() { return copy(nbt); }

    public boolean method_57450(String key) { return nbt.method_10545(key); }

    private static class_2487 copy(class_2487 src) {
        class_2487 c = new class_2487();
        c.method_10543(src);
        return c;
    }

    @Override
    public boolean equals(Object o) { return o instanceof class_9279 other && nbt.equals(other.nbt); }

    @Override
    public int hashCode() { return nbt.hashCode(); }
}
