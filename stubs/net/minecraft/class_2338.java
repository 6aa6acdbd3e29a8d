// Stand-in for Minecraft's class_2338 (BlockPos): block coordinates with vanilla long packing.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2338 extends class_2382 {
    public static final class_2338 field_10980 = new class_2338(0, 0, 0); // ORIGIN
    public static final class_9139<class_2540, class_2338> field_48404 = class_9139.method_56437(class_2540::method_10807, class_2540::method_10811); // PACKET_CODEC

    public class_2338(int x, int y, int z) { super(x, y, z); }

    public static class_2338 method_49637(double x, double y, double z) { // ofFloored
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public long method_10063() { // asLong: 26 bits x, 26 bits z, 12 bits y
        return ((long) method_10263() & 0x3FFFFFFL) << 38 | ((long) method_10260() & 0x3FFFFFFL) << 12 | method_10264() & 0xFFFL;
    }

    public static class_2338 method_10092(long l) { // fromLong
        return new class_2338((int) (l >> 38), (int) (l << 52 >> 52), (int) (l << 26 >> 38));
    }

    public class_2338 method_10069(int dx, int dy, int dz) { // add
        return new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz);
    }

    public class_2338 method_10084() { return method_10069(0, 1, 0); } // up
    public class_2338 method_10074() { return method_10069(0, -1, 0); } // down
    public class_2338 method_10093(class_2350 d) { return method_10069(d.method_10148(), d.method_10164(), d.method_10165()); } // offset
    public class_2338 method_10062() { return this; } // toImmutable

    /**
     * Builds a list of new immutable positions with y outermost, then z, then x; vanilla yields
     * one reused mutable position, with x varying fastest, then y, then z.
     */
    public static Iterable<class_2338> method_10097(class_2338 a, class_2338 b) { // iterate (the box between two corners)
        List<class_2338> out = new ArrayList<>();
        for (int y = Math.min(a.method_10264(), b.method_10264()); y <= Math.max(a.method_10264(), b.method_10264()); y++)
            for (int z = Math.min(a.method_10260(), b.method_10260()); z <= Math.max(a.method_10260(), b.method_10260()); z++)
                for (int x = Math.min(a.method_10263(), b.method_10263()); x <= Math.max(a.method_10263(), b.method_10263()); x++)
                    out.add(new class_2338(x, y, z));
        return out;
    }
}
