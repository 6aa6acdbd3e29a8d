// Stand-in for Minecraft's class_1538 (LightningEntity): on its first tick it burns and hurts living things within 3 blocks, then vanishes.
package net.minecraft;

public class class_1538 extends class_1297 {
    public class_1538(class_1299<? extends class_1538> type, class_1937 world) { super(type, world); }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_37908().field_9236) return;
        // No blocks catch fire and it lasts two ticks, while Minecraft's bolt ignites blocks and
        // lingers for several ticks.
        if (field_6012 == 1) {
            for (class_1309 e : method_37908().method_8390(class_1309.class, new class_238(method_23317() - 3, method_23318() - 3, method_23321() - 3,
                    method_23317() + 3, method_23318() + 6, method_23321() + 3), class_1309::method_5805)) {
                e.method_5639(8.0f);
                e.method_5643(new class_1282("lightningBolt", true, this, null), 5.0f);
            }
        } else method_31472();
    }

    @Override protected void method_5693(class_2945.class_9222 builder) {}
    @Override protected void method_5652(class_2487 nbt) {}
    @Override protected void method_5749(class_2487 nbt) {}
}
