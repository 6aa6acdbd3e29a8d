// Stand-in for Minecraft's class_243 (Vec3d): an immutable double vector.
package net.minecraft;

public class class_243 {
    public static final class_243 field_1353 = new class_243(0, 0, 0); // ZERO
    public final double field_1352, field_1351, field_1350; // x, y, z

    public class_243(double x, double y, double z) { field_1352 = x; field_1351 = y; field_1350 = z; }

    /**
     * Uses exact double trigonometry; vanilla uses MathHelper's float sine table, so results can
     * differ slightly.
     */
    public static class_243 method_1030(float pitch, float yaw) { // fromPolar (degrees)
        double p = Math.toRadians(pitch), y = Math.toRadians(-yaw) - Math.PI;
        return new class_243(Math.sin(y) * -Math.cos(-p), Math.sin(-p), Math.cos(y) * -Math.cos(-p));
    }

    public class_243 method_1031(double x, double y, double z) { return new class_243(field_1352 + x, field_1351 + y, field_1350 + z); } // add
    public class_243 method_1019(class_243 v) { return method_1031(v.field_1352, v.field_1351, v.field_1350); } // add
    public class_243 method_1020(class_243 v) { return method_1031(-v.field_1352, -v.field_1351, -v.field_1350); } // subtract
    public class_243 method_1021(double f) { return new class_243(field_1352 * f, field_1351 * f, field_1350 * f); } // multiply
    public double method_1026(class_243 v) { return field_1352 * v.field_1352 + field_1351 * v.field_1351 + field_1350 * v.field_1350; } // dotProduct
    public double method_1027() { return method_1026(this); } // lengthSquared

    public class_243 method_1029() { // normalize
        double len = Math.sqrt(method_1027());
        return len < 1.0E-4 ? field_1353 : method_1021(1 / len);
    }

    /**
     * Compares with ==, so 0.0 equals -0.0 and NaN never matches itself; vanilla compares each
     * part with Double.compare.
     */
    @Override public boolean equals(Object o) { return o instanceof class_243 v && v.field_1352 == field_1352 && v.field_1351 == field_1351 && v.field_1350 == field_1350; }
    @Override public int hashCode() { return java.util.Objects.hash(field_1352, field_1351, field_1350); }
    @Override public String toString() { return "(" + field_1352 + ", " + field_1351 + ", " + field_1350 + ")"; }
}
