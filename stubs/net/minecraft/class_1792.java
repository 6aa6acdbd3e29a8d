// Stand-in for Minecraft's class_1792 (Item): an item kind with default components and overridable behaviour; toString is its registry path.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1792 implements class_1935 {
    public static final Map<class_2248, class_1792> field_8003 = new HashMap<>();
    public static final class_2960 field_8006 = class_2960.method_60655("minecraft", "base_attack_damage");
    public static final class_2960 field_8001 = class_2960.method_60655("minecraft", "base_attack_speed");
    final Map<class_9331<?>, Object> components;

    public class_1792(class_1793 settings) { this.components = settings.components; }

    /** BLOCK_ITEMS lookup: the item placing this block, or air. */
    public static class_1792 method_7867(class_2248 block) { return field_8003.getOrDefault(block, class_1802.field_8162); }

    @Override
    public class_1792 method_8389() { return this; }

    /** Vanilla default: eat when the item is food, else pass. */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        class_4174 food = stack.method_57824(class_9334.field_50075);
        if (food == null) return class_1271.method_22430(stack);
        if (!user.method_7332(food.method_57292())) return class_1271.method_22431(stack);
        user.method_6019(hand);
        return class_1271.method_22428(stack);
    }

    public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; }

    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) { return class_1269.field_5811; }

    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        class_4174 food = stack.method_57824(class_9334.field_50075);
        return food != null ? user.method_18866(world, stack, food) : stack;
    }

    /**
     * Food always takes 32 ticks here, while Minecraft takes the time from the food component's
     * eating seconds.
     */
    public int method_7881(class_1799 stack, class_1309 user) { return stack.method_57826(class_9334.field_50075) ? 32 : 0; }

    public class_1839 method_7853(class_1799 stack) {
        return stack.method_57826(class_9334.field_50075) ? class_1839.field_8950 : class_1839.field_8952;
    }

    /** Mining speed against a block; plain items mine at hand speed. */
    public float method_7865(class_1799 stack, class_2680 state) { return 1.0F; }

    /**
     * Always false, and the mining speed above is always 1, while Minecraft's item reads both from
     * a tool component.
     */
    public boolean method_7856(class_1799 stack, class_2680 state) { return false; }

    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {}

    public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 type) {}

    public String method_7876() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return "item." + id.method_12836() + "." + id.method_12832();
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return id == null ? "unregistered_item" : id.method_12832();
    }

    public static class class_1793 {
        /**
         * Only stack size and rarity are defaults here, while Minecraft also gives every item
         * empty lore, enchantments, attribute modifiers and a zero repair cost.
         */
        final Map<class_9331<?>, Object> components = new HashMap<>(Map.of(class_9334.field_50071, 64, class_9334.field_50073, class_1814.field_8906));

        public class_1793 method_7889(int maxCount) { components.put(class_9334.field_50071, maxCount); return this; }

        public class_1793 method_7895(int maxDamage) {
            components.put(class_9334.field_50072, maxDamage);
            components.put(class_9334.field_49629, 0);
            return method_7889(1);
        }

        public class_1793 method_57349(int maxDamage) {
            return components.containsKey(class_9334.field_50072) ? this : method_7895(maxDamage);
        }

        public class_1793 method_7894(class_1814 rarity) { components.put(class_9334.field_50073, rarity); return this; }

        public class_1793 method_19265(class_4174 food) { components.put(class_9334.field_50075, food); return this; }

        public class_1793 method_57348(class_9285 modifiers) { components.put(class_9334.field_49636, modifiers); return this; }
    }

    public interface class_9635 {
    }
}
