// Stand-in for Minecraft's class_1542 (ItemEntity): a dropped stack that falls, is picked up by players after a short delay and vanishes after 5 minutes.
package net.minecraft;

public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;
    private int pickupDelay = 10;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) { super(type, world); }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.field_6052, world);
        method_5814(x, y, z);
        this.stack = stack;
        method_18800(field_5974.method_43058() * 0.2 - 0.1, 0.2, field_5974.method_43058() * 0.2 - 0.1);
    }

    public class_1799 method_6983() { return stack; } // getStack
    public void method_6979(class_1799 stack) { this.stack = stack; } // setStack

    @Override
    public void method_5773() {
        super.method_5773();
        // Stacks never merge with nearby item entities, while Minecraft joins matching dropped
        // stacks.
        if (method_37908().field_9236 || method_31481()) return;
        class_243 v = method_18798();
        moveWithCollisions(v.field_1352, v.field_1351, v.field_1350, 0);
        v = method_18798();
        double friction = method_24828() ? 0.588 : 0.98;
        method_18800(v.field_1352 * friction, (v.field_1351 - 0.04) * 0.98, v.field_1350 * friction);
        if (pickupDelay > 0) pickupDelay--;
        else for (class_1657 player : method_37908().method_8390(class_1657.class, method_5829().method_1014(1), p -> p.method_5805() && !p.method_7325())) {
            player.method_31548().method_7394(stack);
            if (stack.method_7960()) { method_31472(); return; }
        }
        if (stack.method_7960() || field_6012 >= 6000) method_31472();
    }

    @Override protected void method_5693(class_2945.class_9222 builder) {}
    /**
     * Only the stack is saved, while Minecraft also saves age, health and pickup delay, so here
     * the delay restarts at 10 after loading.
     */
    @Override protected void method_5652(class_2487 nbt) { if (!stack.method_7960()) nbt.method_10566("Item", stack.method_57358(null)); }
    @Override protected void method_5749(class_2487 nbt) { stack = class_1799.method_57359(null, nbt.method_10562("Item")); }
}
