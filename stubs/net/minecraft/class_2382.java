// Stand-in for Minecraft's class_2382 (Vec3i): an immutable integer x/y/z triple.
package net.minecraft;

public class class_2382 {
    private final int x, y, z;

    public class_2382(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    public int method_10263() { return x; } // getX
    public int method_10264() { return y; } // getY
    public int method_10260() { return z; } // getZ

    public boolean method_19771(class_2382 other, double distance) { // isWithinDistance
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz < distance * distance;
    }

    public class_243 method_46558() { return new class_243(x + 0.5, y + 0.5, z + 0.5); } // toCenterPos

    @Override public boolean equals(Object o) { return o instanceof class_2382 v && v.x == x && v.y == y && v.z == z; }
    @Override public int hashCode() { return (y + z * 31) * 31 + x; }
    /**
     * Prints [x, y, z], whereas vanilla prints through Guava's toStringHelper as the class name
     * followed by {x=…, y=…, z=…}.
     */
    @Override public String toString() { return "[" + x + ", " + y + ", " + z + "]"; }
}
