// Stand-in for Minecraft's class_2902 (Heightmap): only its types; World.getTopY scans the column.
package net.minecraft;

public class class_2902 {
    public enum class_2903 { field_13203 } // WORLD_SURFACE
}
