// Stand-in for Minecraft's class_1674 (FireballEntity): explodes on impact.
package net.minecraft;

public class class_1674 extends class_1668 {
    private int explosionPower = 1;

    public class_1674(class_1299<? extends class_1674> type, class_1937 world) { super(type, world); }

    public class_1674(class_1937 world, class_1309 owner, class_243 velocity, int explosionPower) {
        super(class_1299.field_6066, owner, velocity, world);
        this.explosionPower = explosionPower;
    }

    @Override
    protected void method_7454(class_3966 hit) {
        hit.method_17782().method_5643(new class_1282("fireball", true, this, method_24921()), 6.0f);
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        super.method_7488(hitResult);
        // This never starts fires, while Minecraft's fireball does when mobGriefing is on.
        method_37908().method_8437(this, method_23317(), method_23318(), method_23321(), explosionPower, class_1937.class_7867.field_40889);
        method_31472();
    }
}
