// Stand-in for Minecraft's class_1665 (PersistentProjectileEntity): an arrow-like projectile; damage scales with speed, it sticks in blocks and vanishes after a minute there.
package net.minecraft;

public abstract class class_1665 extends class_1676 {
    public class_1666 field_7572 = class_1666.field_7592; // pickupType
    private double damage = 2.0;
    private int inGroundTime;

    protected class_1665(class_1299<? extends class_1665> type, class_1937 world) { super(type, world); }

    public void method_7438(double damage) { this.damage = damage; } // setDamage
    @Override protected double gravity() { return 0.05; }

    @Override
    protected void method_7454(class_3966 hit) {
        // There is no random critical bonus, while Minecraft adds one for critical arrows.
        int amount = (int) Math.ceil(Math.sqrt(method_18798().method_1027()) * damage);
        hit.method_17782().method_5643(new class_1282("arrow", false, this, method_24921()), amount);
        method_31472();
    }

    @Override
    protected void method_24920(class_3965 hit) {
        stuck = true;
        method_18799(class_243.field_1353);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (stuck && ++inGroundTime >= 1200) method_31472();
    }

    /**
     * Only two values exist here, while Minecraft's enum also has CREATIVE_ONLY.
     */
    public enum class_1666 { // PickupPermission
        field_7592, // DISALLOWED
        field_7593  // ALLOWED
    }
}
