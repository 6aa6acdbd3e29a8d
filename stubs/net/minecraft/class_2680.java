// Stand-in for Minecraft's class_2680 (BlockState): a block with property values; states are shared, so == holds.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> values;

    public class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) { this.block = block; this.values = values; }

    public class_2248 method_26204() { return block; } // getBlock
    public boolean method_27852(class_2248 b) { return block == b; } // isOf
    /**
     * Only one block counts as air here, whereas Minecraft's also treats cave air and void air as
     * air.
     */
    public boolean method_26215() { return block == class_2246.field_10124; } // isAir
    public boolean method_31709() { return block instanceof class_2343; } // hasBlockEntity
    public boolean method_29291() { return block.settings.toolRequired; } // isToolRequired
    public float method_26214(class_1922 world, class_2338 pos) { return block.method_36555(); } // getHardness
    /**
     * A settings flag decides here; Minecraft's uses the block's solid-block predicate, which by
     * default asks for a full cube that blocks movement.
     */
    public boolean method_26212(class_1922 world, class_2338 pos) { return !method_26215() && block.settings.solid; } // isSolidBlock

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) { // get
        Comparable<?> v = values.get(property);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this);
        return (T) v;
    }

    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) { // with
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + this);
        Map<class_2769<?>, Comparable<?>> m = new HashMap<>(values);
        m.put(property, value);
        class_2680 s = block.method_9595().states.get(m);
        if (s == null) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + this);
        return s;
    }

    public class_3908 method_26196(class_1937 world, class_2338 pos) { return block.method_17454(this, world, pos); } // createScreenHandlerFactory

    public class_1269 method_55781(class_1937 world, class_1657 player, class_3965 hit) { // onUse
        return block.method_55766(this, world, hit.method_17777(), player, hit);
    }

    public float method_26165(class_1657 player, class_1922 world, class_2338 pos) { // calcBlockBreakingDelta
        float hardness = method_26214(world, pos);
        return hardness < 0 ? 0 : player.method_7351(this) / hardness / (player.method_7305(this) ? 30 : 100);
    }

    /** Host: "minecraft:wheat[age=7]" (saving and /setblock). */
    public String idHost() { return class_7923.field_41175.method_10221(block) + props(); }

    private String props() {
        if (values.isEmpty()) return "";
        Map<String, String> sorted = new TreeMap<>();
        values.forEach((p, v) -> sorted.put(p.method_11899(), name(p, v)));
        return sorted.toString().replace('{', '[').replace('}', ']').replace(", ", ",");
    }

    /** Host: parses "minecraft:wheat[age=7]" or "wheat"; null for an unknown block or property value. */
    public static class_2680 parseHost(String text) {
        if (class_2246.field_10124 == null) return null; // first touch registers the vanilla blocks
        int br = text.indexOf('[');
        class_2248 block = class_7923.field_41175.method_10223(class_2960.method_60654(br < 0 ? text : text.substring(0, br)));
        if (block == null) return null;
        class_2680 state = block.method_9564();
        if (br < 0) return state;
        for (String kv : text.substring(br + 1, text.length() - 1).split(",")) {
            String[] p = kv.split("=", 2);
            class_2769<?> prop = block.method_9595().method_11663(p[0].trim());
            state = prop == null || p.length < 2 ? null : with(state, prop, p[1].trim());
            if (state == null) return null;
        }
        return state;
    }

    private static <T extends Comparable<T>> class_2680 with(class_2680 state, class_2769<T> p, String value) {
        return p.method_11900(value).map(v -> state.method_11657(p, v)).orElse(null);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String name(class_2769<T> p, Comparable<?> v) { return p.method_11901((T) v); }

    @Override public String toString() { return block + props(); }
}
