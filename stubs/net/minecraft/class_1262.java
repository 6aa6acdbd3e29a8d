// Stand-in for Minecraft's class_1262 (Inventories): stack-list helpers and "Items" NBT read/write.
package net.minecraft;

import java.util.List;

public final class class_1262 {
    public static class_1799 method_5430(List<class_1799> stacks, int slot, int amount) {
        return slot >= 0 && slot < stacks.size() && !stacks.get(slot).method_7960() && amount > 0 ? stacks.get(slot).method_7971(amount) : class_1799.field_8037;
    }

    public static class_1799 method_5428(List<class_1799> stacks, int slot) {
        return slot >= 0 && slot < stacks.size() ? stacks.set(slot, class_1799.field_8037) : class_1799.field_8037;
    }

    public static class_2487 method_5426(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 registries) {
        class_2499 list = new class_2499();
        for (int i = 0; i < stacks.size(); i++) {
            if (stacks.get(i).method_7960()) continue;
            class_2487 c = (class_2487) stacks.get(i).method_57358(registries);
            // Slot is an int here; Minecraft writes it as a byte and reads it back masked to
            // 0-255.
            c.method_10569("Slot", i);
            list.add(c);
        }
        nbt.method_10566("Items", list);
        return nbt;
    }

    public static void method_5429(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 registries) {
        class_2499 list = nbt.method_10554("Items", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 c = list.method_10602(i);
            int slot = c.method_10550("Slot");
            if (slot >= 0 && slot < stacks.size()) stacks.set(slot, class_1799.method_57359(registries, c));
        }
    }
}
