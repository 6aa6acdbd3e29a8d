// Stand-in for Minecraft's class_1668 (ExplosiveProjectileEntity): a fireball flying straight, without gravity.
package net.minecraft;

public abstract class class_1668 extends class_1676 {
    protected class_1668(class_1299<? extends class_1668> type, class_1937 world) { super(type, world); }

    protected class_1668(class_1299<? extends class_1668> type, class_1309 owner, class_243 velocity, class_1937 world) {
        this(type, world);
        method_7432(owner);
        method_5808(owner.method_23317(), owner.method_23318(), owner.method_23321(), owner.method_36454(), owner.method_36455());
        method_18799(velocity.method_1029());
    }

    @Override protected double gravity() { return 0; }
    /**
     * A drag of 1 keeps the speed fixed, while Minecraft's fireball applies drag and a steady push
     * along its flight.
     */
    @Override protected double drag() { return 1; }
}
