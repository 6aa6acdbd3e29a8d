// Stand-in for Minecraft's class_9334 (DataComponentTypes): the item data components used here.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_9334 {
    static final List<class_9331<?>> SAVED = new ArrayList<>();

    public static final class_9331<class_9279> field_49628 = saved("custom_data",
            (n, k, v) -> n.method_10566(k, v.method_57461()), (n, k) -> class_9279.method_57456(n.method_10562(k)));
    public static final class_9331<Integer> field_50071 = type("max_stack_size");
    public static final class_9331<Integer> field_50072 = type("max_damage");
    public static final class_9331<Integer> field_49629 = saved("damage", (n, k, v) -> n.method_10569(k, v), (n, k) -> n.method_10550(k));
    // Names and lore are saved as their plain text.
    public static final class_9331<class_2561> field_49631 = saved("custom_name",
            (n, k, v) -> n.method_10582(k, v.getString()), (n, k) -> class_2561.method_43470(n.method_10558(k)));
    public static final class_9331<class_9290> field_49632 = saved("lore", (n, k, v) -> {
        class_2499 list = new class_2499();
        for (class_2561 line : v.lines) list.add(class_2519.method_23256(line.getString()));
        n.method_10566(k, list);
    }, (n, k) -> {
        class_2499 list = n.method_10554(k, 8);
        List<class_2561> lines = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) lines.add(class_2561.method_43470(list.method_10608(i)));
        return new class_9290(lines);
    });
    public static final class_9331<class_1814> field_50073 = type("rarity");
    public static final class_9331<class_9304> field_49633 = type("enchantments");
    public static final class_9331<class_9285> field_49636 = type("attribute_modifiers");
    public static final class_9331<class_4174> field_50075 = type("food");
    public static final class_9331<class_1844> field_49651 = type("potion_contents");

    /**
     * Components made here get no writer or reader and stay out of SAVED, whereas Minecraft gives
     * each of these types a codec and keeps it with the stack when saving.
     */
    private static <T> class_9331<T> type(String id) { return new class_9331<>("minecraft:" + id, null, null); }

    private static <T> class_9331<T> saved(String id, class_9331.Writer<T> w, class_9331.Reader<T> r) {
        class_9331<T> t = new class_9331<>("minecraft:" + id, w, r);
        SAVED.add(t);
        return t;
    }
}
