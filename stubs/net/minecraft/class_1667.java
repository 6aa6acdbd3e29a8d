// Stand-in for Minecraft's class_1667 (ArrowEntity).
package net.minecraft;

public class class_1667 extends class_1665 {
    public class_1667(class_1299<? extends class_1667> type, class_1937 world) { super(type, world); }

    /**
     * stack and shotFrom are ignored, while Minecraft's arrow keeps both.
     */
    public class_1667(class_1937 world, double x, double y, double z, class_1799 stack, class_1799 shotFrom) {
        this(class_1299.field_6122, world);
        method_5814(x, y, z);
    }
}
