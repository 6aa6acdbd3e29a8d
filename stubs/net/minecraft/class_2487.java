// Stand-in for Minecraft's class_2487 (NbtCompound): named NBT values; getters give defaults when a key is absent.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class class_2487 implements class_2520 {
    /**
     * Keeps insertion order, so keys, binary output and text follow the order of puts; vanilla
     * NbtCompound uses a HashMap with no fixed order.
     */
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    public class_2520 method_10566(String key, class_2520 value) { return entries.put(key, value); } // put
    public void method_10569(String key, int v) { put(key, class_2497.method_23247(v)); } // putInt
    public void method_10544(String key, long v) { put(key, class_2503.method_23251(v)); } // putLong
    public void method_10548(String key, float v) { put(key, new class_2494(v)); } // putFloat
    public void method_10549(String key, double v) { put(key, new class_2489(v)); } // putDouble
    public void method_10556(String key, boolean v) { put(key, new class_2481((byte) (v ? 1 : 0))); } // putBoolean
    public void method_10582(String key, String v) { put(key, class_2519.method_23256(v)); } // putString
    /**
     * Stores the UUID as its text form; vanilla stores it as an int array of four ints.
     */
    public void method_25927(String key, UUID v) { method_10582(key, v.toString()); } // putUuid

    private void put(String key, class_2520 value) { entries.put(key, value); }

    public class_2520 method_10580(String key) { return entries.get(key); } // get
    public boolean method_33133() { return entries.isEmpty(); } // isEmpty
    public boolean method_10545(String key) { return entries.containsKey(key); } // contains

    public boolean method_10573(String key, int type) { // contains with type (99 = any number)
        class_2520 e = entries.get(key);
        return e != null && (e.method_10711() == type || type == 99 && e instanceof class_2514);
    }

    private Number number(String key) { return entries.get(key) instanceof class_2514 n ? n.value : 0; }

    public int method_10550(String key) { return number(key).intValue(); } // getInt
    public long method_10537(String key) { return number(key).longValue(); } // getLong
    public float method_10583(String key) { return number(key).floatValue(); } // getFloat
    public double method_10574(String key) { return number(key).doubleValue(); } // getDouble
    public boolean method_10577(String key) { return number(key).byteValue() != 0; } // getBoolean
    public String method_10558(String key) { return entries.get(key) instanceof class_2519 s ? s.method_10714() : ""; } // getString

    public UUID method_25926(String key) { return UUID.fromString(method_10558(key)); } // getUuid

    public class_2487 method_10562(String key) { return entries.get(key) instanceof class_2487 c ? c : new class_2487(); } // getCompound

    public class_2499 method_10554(String key, int type) { // getList of elements of the given type
        return entries.get(key) instanceof class_2499 l && (l.isEmpty() || l.elementType() == type) ? l : new class_2499();
    }

    public Set<String> method_10541() { return entries.keySet(); } // getKeys
    public void method_10551(String key) { entries.remove(key); } // remove

    public class_2487 method_10543(class_2487 other) { // copyFrom (merging nested compounds)
        for (Map.Entry<String, class_2520> e : other.entries.entrySet()) {
            if (e.getValue() instanceof class_2487 c && entries.get(e.getKey()) instanceof class_2487 mine) mine.method_10543(c);
            else entries.put(e.getKey(), e.getValue().method_10707());
        }
        return this;
    }

    @Override public byte method_10711() { return 10; }

    @Override public class_2487 method_10707() {
        class_2487 copy = new class_2487();
        entries.forEach((k, v) -> copy.entries.put(k, v.method_10707()));
        return copy;
    }

    @Override public String method_10714() { return toString(); }

    @Override public void method_10713(DataOutput out) throws IOException {
        for (Map.Entry<String, class_2520> e : entries.entrySet()) {
            out.writeByte(e.getValue().method_10711());
            out.writeUTF(e.getKey());
            e.getValue().method_10713(out);
        }
        out.writeByte(0);
    }

    @Override public boolean equals(Object o) { return o instanceof class_2487 c && c.entries.equals(entries); }
    @Override public int hashCode() { return entries.hashCode(); }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder("{");
        entries.forEach((k, v) -> sb.append(sb.length() > 1 ? "," : "").append(k).append(':').append(v));
        return sb.append('}').toString();
    }
}
