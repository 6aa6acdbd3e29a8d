// Stand-in for Minecraft's class_1613 (AbstractSkeletonEntity): only a target type for guards.
package net.minecraft;

public abstract class class_1613 extends class_1588 {
    protected class_1613(class_1299<? extends class_1613> type, class_1937 world) { super(type, world); }
}
