// Stand-in for Minecraft's class_1799 (ItemStack): an item, a count and data components, with copy/split and NBT save.
package net.minecraft;

import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0, new HashMap<>());
    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components;

    public class_1799(class_1935 item) { this(item, 1); }

    public class_1799(class_1935 item, int count) { this(item.method_8389(), count, new HashMap<>(item.method_8389().components)); }

    private class_1799(class_1792 item, int count, Map<class_9331<?>, Object> components) {
        this.item = item; this.count = count; this.components = components;
    }

    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }

    public boolean method_7960() { return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0; }

    public int method_7947() { return method_7960() ? 0 : count; }

    public void method_7934(int amount) { count -= amount; }

    public void method_7933(int amount) { count += amount; }

    public boolean method_31574(class_1792 other) { return method_7909() == other; }

    public int method_7914() { return method_57825(class_9334.field_50071, 1); }

    /**
     * Any damageable stack counts as unstackable here, while Minecraft refuses only damaged ones.
     */
    public boolean method_7946() { return method_7914() > 1 && !method_7963(); }

    public class_1799 method_7972() { return method_7960() ? field_8037 : new class_1799(item, count, new HashMap<>(components)); }

    public class_1799 method_46651() {
        class_1799 copy = method_7972();
        count = 0;
        return copy;
    }

    public class_1799 method_7971(int amount) {
        int n = Math.min(amount, method_7947());
        class_1799 part = method_7972();
        part.count = n;
        count -= n;
        return part;
    }

    // --- components ---

    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) { return (T) components.get(type); }

    public <T> T method_57825(class_9331<? extends T> type, T fallback) {
        T v = method_57824(type);
        return v != null ? v : fallback;
    }

    public boolean method_57826(class_9331<?> type) { return components.containsKey(type); }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        if (this == field_8037) return null;
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57381(class_9331<? extends T> type) { return this == field_8037 ? null : (T) components.remove(type); }

    public class_9304 method_58657() { return method_57825(class_9334.field_49633, class_9304.field_49385); }

    public void method_7978(class_6880<class_1887> enchantment, int level) {
        Object2IntOpenHashMap<class_6880<class_1887>> levels = new Object2IntOpenHashMap<>(method_58657().levels);
        if (level > 0) levels.merge(enchantment, Math.min(level, 255), Integer::max);
        method_57379(class_9334.field_49633, new class_9304(levels));
    }

    /** Calls the consumer for each attribute modifier this stack gives in the slot. */
    public void method_57354(class_1304 slot, BiConsumer<class_6880<class_1320>, class_1322> consumer) {
        class_9285 modifiers = method_57824(class_9334.field_49636);
        if (modifiers != null) modifiers.method_57482(slot, consumer);
    }

    // --- damage ---

    public boolean method_7963() { return method_57826(class_9334.field_50072) && method_57826(class_9334.field_49629); }

    public int method_7919() { return method_57825(class_9334.field_49629, 0); }

    /**
     * Clamped only at zero and skipped when not damageable, while Minecraft always sets it and
     * caps it at max damage; the damageable check above also ignores the unbreakable component,
     * which Minecraft respects.
     */
    public void method_7974(int damage) { if (method_7963()) method_57379(class_9334.field_49629, Math.max(0, damage)); }

    public int method_7936() { return method_57825(class_9334.field_50072, 0); }

    /** Wears the stack by amount; it breaks (count -1) at max damage. No-op for undamageable items or creative players. */
    public void method_7970(int amount, class_1309 entity, class_1304 slot) {
        if (!method_7963() || entity instanceof class_1657 p && p.method_7337()) return;
        // Unbreaking does not reduce the amount here, and no break status reaches the entity,
        // unlike Minecraft.
        method_7974(method_7919() + amount);
        if (method_7919() >= method_7936()) {
            method_7934(1);
            method_7974(0);
        }
    }

    // --- name ---

    public class_2561 method_7964() {
        class_2561 custom = method_57824(class_9334.field_49631);
        return custom != null ? custom : class_2561.method_43471(method_7909().method_7876());
    }

    // --- use, delegated to the item ---

    public class_1271<class_1799> method_7913(class_1937 world, class_1657 user, class_1268 hand) { return method_7909().method_7836(world, user, hand); }

    public class_1269 method_7981(class_1838 context) { return method_7909().method_7884(context); }

    public class_1269 method_7920(class_1657 user, class_1309 entity, class_1268 hand) { return method_7909().method_7847(this, user, entity, hand); }

    public void method_7917(class_1937 world, class_1297 entity, int slot, boolean selected) {
        if (!method_7960()) method_7909().method_7888(this, world, entity, slot, selected);
    }

    public float method_7924(class_2680 state) { return method_7909().method_7865(this, state); }

    public boolean method_7951(class_2680 state) { return method_7909().method_7856(this, state); }

    // --- comparison ---

    public static boolean method_7984(class_1799 a, class_1799 b) { return a.method_7909() == b.method_7909(); }

    public static boolean method_31577(class_1799 a, class_1799 b) {
        return method_7984(a, b) && (a.method_7960() && b.method_7960() || a.components.equals(b.components));
    }

    public static boolean method_7973(class_1799 a, class_1799 b) {
        return a.method_7947() == b.method_7947() && method_31577(a, b);
    }

    // --- NBT: {id, count, components{saved components differing from the item's defaults}} ---

    public class_2520 method_57358(class_7225.class_7874 registries) {
        if (method_7960()) throw new IllegalStateException("Cannot encode empty ItemStack");
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", class_7923.field_41178.method_10221(item).toString());
        nbt.method_10569("count", count);
        class_2487 comps = new class_2487();
        // Only SAVED types are written, and a removed default leaves no mark, while Minecraft's
        // codec writes every changed or removed component.
        for (class_9331<?> type : class_9334.SAVED) write(comps, type);
        if (!comps.method_10541().isEmpty()) nbt.method_10566("components", comps);
        return nbt;
    }

    private <T> void write(class_2487 out, class_9331<T> type) {
        T value = method_57824(type);
        if (value != null && !Objects.equals(value, item.components.get(type))) type.writer.write(out, type.id, value);
    }

    public static Optional<class_1799> method_57360(class_7225.class_7874 registries, class_2520 nbt) {
        if (!(nbt instanceof class_2487 c) || !c.method_10545("id")) return Optional.empty();
        class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(c.method_10558("id")));
        if (item == null || item == class_1802.field_8162) return Optional.empty();
        class_1799 stack = new class_1799(item, c.method_10545("count") ? c.method_10550("count") : 1);
        class_2487 comps = c.method_10562("components");
        for (class_9331<?> type : class_9334.SAVED) if (comps.method_10545(type.id)) stack.read(comps, type);
        return Optional.of(stack);
    }

    private <T> void read(class_2487 in, class_9331<T> type) { components.put(type, type.reader.read(in, type.id)); }

    public static class_1799 method_57359(class_7225.class_7874 registries, class_2487 nbt) {
        return nbt.method_10541().isEmpty() ? field_8037 : method_57360(registries, nbt).orElse(field_8037);
    }

    @Override
    public String toString() { return method_7947() + " " + method_7909(); }
}
