// Stand-in for Minecraft's class_2595 (ChestBlockEntity): a chest's 27 stacks, saved, shown as a 9x3 container.
package net.minecraft;

public class class_2595 extends class_2586 implements class_3908 {
    private final class_1277 items = new class_1277(27);

    public class_2595(class_2338 pos, class_2680 state) { super(class_2591.field_11914, pos, state); }

    @Override public class_2561 method_5476() { return class_2561.method_43471("container.chest"); }

    @Override public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return new class_1707(class_3917.field_17326, syncId, playerInventory, items, 3);
    }

    /**
     * Slots absent from the NBT keep their old stacks here; Minecraft's clears them all first, or
     * reads a loot table instead.
     */
    @Override protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) { class_1262.method_5429(nbt, items.field_5828, registries); }
    @Override protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) { class_1262.method_5426(nbt, items.field_5828, registries); }
}
