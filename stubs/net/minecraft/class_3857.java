// Stand-in for Minecraft's class_3857 (ThrownItemEntity): a thrown projectile shown as its default item.
package net.minecraft;

/**
 * Keeps no item stack, unlike Minecraft's class, which tracks one with setItem and getStack.
 */
public abstract class class_3857 extends class_1676 implements class_3856 {
    public class_3857(class_1299<? extends class_3857> type, class_1937 world) { super(type, world); }

    public class_3857(class_1299<? extends class_3857> type, double x, double y, double z, class_1937 world) {
        this(type, world);
        method_5814(x, y, z);
    }

    public class_3857(class_1299<? extends class_3857> type, class_1309 owner, class_1937 world) {
        this(type, owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321(), world);
        method_7432(owner);
    }

    protected abstract class_1792 method_16942(); // getDefaultItem
}
