// Stand-in for Minecraft's class_1684 (EnderPearlEntity): on collision it moves its owner to where it landed, then vanishes.
package net.minecraft;

public class class_1684 extends class_3857 {
    public class_1684(class_1299<? extends class_1684> type, class_1937 world) { super(type, world); }

    public class_1684(class_1937 world, class_1309 owner) { super(class_1299.field_6082, owner, world); }

    @Override
    protected class_1792 method_16942() { return class_1802.field_8634; }

    @Override
    protected void method_7488(class_239 hitResult) { // onCollision (mixin target)
        super.method_7488(hitResult);
        if (method_37908().field_9236 || method_31481()) return;
        class_1297 owner = method_24921();
        if (owner != null && owner.method_5805()) {
            owner.method_5848();
            // Unlike Minecraft, the owner takes no damage here and no endermite can spawn.
            owner.method_5859(method_23317(), method_23318(), method_23321());
        }
        method_31472();
    }

    /** Host: the pearl lands on a block (the position of the hit), as if it had flown there. */
    public void landOnHost(class_3965 hit) {
        method_29495(hit.method_17784());
        method_7488(hit);
    }
}
