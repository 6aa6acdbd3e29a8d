// Stand-in for Minecraft's class_1588 (HostileEntity): a monster with attack damage.
package net.minecraft;

public abstract class class_1588 extends class_1314 implements class_1569 {
    protected class_1588(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 method_26918() { // createHostileAttributes
        return method_26828().method_26867(class_5134.field_23721);
    }
}
