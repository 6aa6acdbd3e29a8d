// Stand-in for Minecraft's class_1661 (PlayerInventory): 36 main slots (0-8 hotbar), 4 armour (36-39, feet first), 1 off hand (40).
package net.minecraft;

import java.util.List;

public class class_1661 implements class_1263 {
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    public final class_2371<class_1799> field_7548 = class_2371.method_10213(4, class_1799.field_8037);
    public final class_2371<class_1799> field_7544 = class_2371.method_10213(1, class_1799.field_8037);
    private final List<class_2371<class_1799>> combined = List.of(field_7547, field_7548, field_7544);
    public int field_7545;
    public final class_1657 field_7546;

    public class_1661(class_1657 player) { this.field_7546 = player; }

    public class_1799 method_7391() { return field_7545 >= 0 && field_7545 < 9 ? field_7547.get(field_7545) : class_1799.field_8037; }

    public int method_7376() {
        for (int i = 0; i < field_7547.size(); i++) if (field_7547.get(i).method_7960()) return i;
        return -1;
    }

    /** Merges into matching stacks (main hand, off hand, then main), then fills empty slots; the stack shrinks by what went in. */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) return false;
        int before = stack.method_7947();
        if (stack.method_7946()) {
            merge(stack, method_7391());
            merge(stack, field_7544.get(0));
            for (class_1799 s : field_7547) merge(stack, s);
        }
        int slot;
        while (!stack.method_7960() && (slot = method_7376()) >= 0) field_7547.set(slot, stack.method_7971(stack.method_7914()));
        return stack.method_7947() < before;
    }

    private static void merge(class_1799 stack, class_1799 into) {
        if (stack.method_7960() || into.method_7960() || !class_1799.method_31577(stack, into)) return;
        int n = Math.min(stack.method_7947(), into.method_7914() - into.method_7947());
        if (n > 0) { into.method_7933(n); stack.method_7934(n); }
    }

    /** Inserts the stack; what does not fit is dropped by the player. */
    public void method_7398(class_1799 stack) {
        method_7394(stack);
        if (!stack.method_7960()) field_7546.method_7328(stack, false);
    }

    /** Ticks every held stack's item (inventoryTick) with the same stack instances the slots hold. */
    public void method_7381() {
        // Empty stacks are ticked too, while Minecraft skips them.
        for (class_2371<class_1799> list : combined)
            for (int i = 0; i < list.size(); i++) list.get(i).method_7917(field_7546.method_37908(), field_7546, i, field_7545 == i);
    }

    private class_2371<class_1799> listOf(int[] slot) {
        for (class_2371<class_1799> list : combined) {
            if (slot[0] < list.size()) return list;
            slot[0] -= list.size();
        }
        return null;
    }

    @Override
    public int method_5439() { return 41; }

    @Override
    public boolean method_5442() { return combined.stream().allMatch(l -> l.stream().allMatch(class_1799::method_7960)); }

    @Override
    public class_1799 method_5438(int slot) {
        int[] s = {slot};
        class_2371<class_1799> list = listOf(s);
        return list == null ? class_1799.field_8037 : list.get(s[0]);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        int[] s = {slot};
        class_2371<class_1799> list = listOf(s);
        return list == null ? class_1799.field_8037 : class_1262.method_5430(list, s[0], amount);
    }

    @Override
    public class_1799 method_5441(int slot) {
        int[] s = {slot};
        class_2371<class_1799> list = listOf(s);
        return list == null ? class_1799.field_8037 : class_1262.method_5428(list, s[0]);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        int[] s = {slot};
        class_2371<class_1799> list = listOf(s);
        if (list != null) list.set(s[0], stack);
    }

    /**
     * No change counter is kept, while Minecraft's inventory counts each change here.
     */
    @Override
    public void method_5431() {}

    /**
     * This is always true, while Minecraft refuses a removed owner or a player more than 8 blocks
     * away.
     */
    @Override
    public boolean method_5443(class_1657 player) { return true; }

    @Override
    public void method_5448() { combined.forEach(class_2371::clear); }
}
