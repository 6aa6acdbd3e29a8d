// Stand-in for Minecraft's class_2350 (Direction): the six block faces with their offsets.
package net.minecraft;

public enum class_2350 {
    field_11033(0, -1, 0), field_11036(0, 1, 0), field_11043(0, 0, -1), // DOWN, UP, NORTH
    field_11035(0, 0, 1), field_11039(-1, 0, 0), field_11034(1, 0, 0); // SOUTH, WEST, EAST

    private final int dx, dy, dz;

    class_2350(int dx, int dy, int dz) { this.dx = dx; this.dy = dy; this.dz = dz; }

    public int method_10148() { return dx; } // getOffsetX
    public int method_10164() { return dy; } // getOffsetY
    public int method_10165() { return dz; } // getOffsetZ

    public class_2350 method_10153() { return values()[ordinal() ^ 1]; } // getOpposite
}
