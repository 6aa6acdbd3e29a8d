// Stand-in for Minecraft's class_1628 (SpiderEntity): only a target type for guards.
package net.minecraft;

public class class_1628 extends class_1588 {
    public class_1628(class_1299<? extends class_1628> type, class_1937 world) { super(type, world); }
}
