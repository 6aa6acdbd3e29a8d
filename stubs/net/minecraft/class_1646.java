// Stand-in for Minecraft's class_1646 (VillagerEntity; the merchant classes in between are left out): wanders and looks at players.
package net.minecraft;

public class class_1646 extends class_1314 {
    public class_1646(class_1299<? extends class_1646> type, class_1937 world) { super(type, world); }

    @Override
    protected void method_5959() {
        // This villager uses goals, while Minecraft's villager runs on brain tasks.
        field_6201.method_6277(9, new class_1361(this, class_1657.class, 8.0f));
        field_6201.method_6277(10, new class_1394(this, 0.6));
    }
}
