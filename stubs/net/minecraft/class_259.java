// Stand-in for Minecraft's class_259 (VoxelShapes): shape factories (shapes carry no geometry here).
package net.minecraft;

public class class_259 {
    /**
     * Bounds go unchecked here, while Minecraft's throws when a minimum exceeds its maximum.
     */
    public static class_265 method_1081(double x1, double y1, double z1, double x2, double y2, double z2) { return new class_265(); } // cuboid
    public static class_265 method_1077() { return new class_265(); } // fullCube
}
