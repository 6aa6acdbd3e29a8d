// Stand-in for Minecraft's class_1677 (SmallFireballEntity): burns and hurts what it hits.
package net.minecraft;

public class class_1677 extends class_1668 {
    public class_1677(class_1299<? extends class_1677> type, class_1937 world) { super(type, world); }

    public class_1677(class_1937 world, class_1309 owner, class_243 velocity) { super(class_1299.field_6049, owner, velocity, world); }

    @Override
    protected void method_7454(class_3966 hit) {
        class_1297 target = hit.method_17782();
        if (target.method_5643(new class_1282("fireball", true, this, method_24921()), 5.0f)) target.method_5639(5.0f);
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        super.method_7488(hitResult);
        // Discards on client worlds too, while Minecraft's small fireball discards itself only on
        // the server.
        method_31472();
    }
}
