// Stand-in for Minecraft's class_1543 (IllagerEntity; the raid/patrol classes in between are left out): only a target type for guards.
package net.minecraft;

public abstract class class_1543 extends class_1588 {
    protected class_1543(class_1299<? extends class_1543> type, class_1937 world) { super(type, world); }
}
