// Stand-in for Minecraft's class_2378 (Registry): id <-> value maps; register returns what it registered.
package net.minecraft;

public interface class_2378<T> extends Iterable<T> {
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) { // register
        ((class_2370<V>) registry).add(id, entry);
        return entry;
    }

    static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_2960 id, T entry) { // registerReference
        return ((class_2370<T>) registry).add(id, entry);
    }

    T method_10223(class_2960 id); // get (null when absent)
    class_2960 method_10221(T value); // getId (null when absent)
}
