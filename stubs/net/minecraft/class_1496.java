// Stand-in for Minecraft's class_1496 (AbstractHorseEntity): eats wheat and apples, otherwise right-click mounts it, and the rider steers it with their facing and forward input.
package net.minecraft;

public abstract class class_1496 extends class_1429 {
    protected class_1496(class_1299<? extends class_1496> type, class_1937 world) { super(type, world); }

    public static class_5132.class_5133 method_26899() { // createBaseHorseAttributes
        return method_26828().method_26868(class_5134.field_23728, 0.7).method_26868(class_5134.field_23716, 53.0)
                .method_26868(class_5134.field_23719, 0.225).method_26868(class_5134.field_47761, 1.0);
    }

    @Override
    public boolean method_6481(class_1799 stack) { return stack.method_31574(class_1802.field_8861) || stack.method_31574(class_1802.field_8279); }

    @Override
    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        if (method_5782() || method_6481(player.method_5998(hand))) return super.method_5992(player, hand);
        // The rider mounts at once, while Minecraft's untamed horse throws riders off until it is
        // tamed.
        if (!method_37908().field_9236) player.method_5804(this);
        return class_1269.field_5812;
    }

    @Override
    protected void method_6023() {
        // Only forward input moves it, while Minecraft's horse also needs a saddle and takes
        // strafe and jump input.
        if (!(method_31483() instanceof class_1657 rider)) { super.method_6023(); return; }
        method_36456(rider.method_36454());
        field_6283 = field_6241 = rider.method_36454();
        if (rider.field_6250 > 0) {
            class_243 dir = class_243.method_1030(0, rider.method_36454()).method_1021(method_26825(class_5134.field_23719) * rider.field_6250);
            method_18800(dir.field_1352, method_18798().field_1351, dir.field_1350);
        }
    }
}
