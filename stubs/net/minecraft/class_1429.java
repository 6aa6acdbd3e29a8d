// Stand-in for Minecraft's class_1429 (AnimalEntity; PassiveEntity in between is left out): fed its breeding item it goes into love mode for 30 seconds (no babies are born in the stand-in).
package net.minecraft;

public abstract class class_1429 extends class_1314 {
    private int loveTicks;

    protected class_1429(class_1299<? extends class_1429> type, class_1937 world) { super(type, world); }

    public abstract boolean method_6481(class_1799 stack); // isBreedingItem
    public int method_5618() { return 0; } // getBreedingAge: every stand-in animal is grown up
    public boolean method_6482() { return loveTicks <= 0; } // canEat

    @Override
    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        if (!method_6481(stack) || method_5618() != 0 || !method_6482()) return super.method_5992(player, hand);
        if (!method_37908().field_9236) {
            if (!player.method_7337()) stack.method_7934(1);
            // Only the timer is set, while Minecraft also records the feeding player as the cause
            // of love mode.
            loveTicks = 600;
        }
        return class_1269.field_5812;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (loveTicks > 0) loveTicks--;
    }
}
