// Stand-in for Minecraft's class_2370 (SimpleRegistry): the one registry implementation.
package net.minecraft;

import java.util.*;
import java.util.function.Function;

public class class_2370<T> implements class_2378<T> {
    private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();
    private final Function<class_2960, T> fallback;

    /** fallback makes values for unknown ids on lookup (the vanilla game knows every sound), or null. */
    class_2370(Function<class_2960, T> fallback) { this.fallback = fallback; }

    /**
     * A repeated id or value silently replaces the earlier entry; vanilla SimpleRegistry rejects a
     * duplicate key.
     */
    class_6880.class_6883<T> add(class_2960 id, T value) {
        class_6880.class_6883<T> ref = new class_6880.class_6883<>(id, value);
        byId.put(id, ref);
        byValue.put(value, ref);
        return ref;
    }

    @Override public T method_10223(class_2960 id) {
        if (id == null) return null;
        class_6880.class_6883<T> ref = byId.get(id);
        return ref != null ? ref.comp_349() : fallback == null ? null : add(id, fallback.apply(id)).comp_349();
    }

    @Override public class_2960 method_10221(T value) {
        class_6880.class_6883<T> ref = byValue.get(value);
        return ref == null ? null : ref.id();
    }

    @Override public Iterator<T> iterator() { return byId.values().stream().map(class_6880.class_6883::comp_349).iterator(); }
}
