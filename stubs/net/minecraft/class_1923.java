// Stand-in for Minecraft's class_1923 (ChunkPos): 16x16 chunk coordinates packed into a long.
package net.minecraft;

public class class_1923 {
    public final int field_9181, field_9180; // x, z

    public class_1923(int x, int z) { field_9181 = x; field_9180 = z; }
    public class_1923(long packed) { this((int) packed, (int) (packed >> 32)); }

    public static long method_8331(int x, int z) { return (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32; } // toLong
    public static long method_37232(class_2338 pos) { return method_8331(pos.method_10263() >> 4, pos.method_10260() >> 4); } // toLong(BlockPos)
    public long method_8324() { return method_8331(field_9181, field_9180); } // toLong

    @Override public boolean equals(Object o) { return o instanceof class_1923 c && c.field_9181 == field_9181 && c.field_9180 == field_9180; }
    /**
     * Hashes the packed long, whereas vanilla mixes x and z with its own formula, so hash values
     * differ.
     */
    @Override public int hashCode() { return Long.hashCode(method_8324()); }
    @Override public String toString() { return "[" + field_9181 + ", " + field_9180 + "]"; }
}
