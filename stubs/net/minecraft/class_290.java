// Stand-in for Minecraft's class_290 (VertexFormats): the one format the mod names.
package net.minecraft;

public class class_290 {
    public static final class_293 field_1576 = new class_293();
}
