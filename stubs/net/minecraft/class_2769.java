// Stand-in for Minecraft's class_2769 (Property): a named block-state property with a fixed list of values.
package net.minecraft;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

public abstract class class_2769<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected class_2769(String name, List<T> values) { this.name = name; this.values = values; }

    public String method_11899() { return name; } // getName
    public Collection<T> method_11898() { return values; } // getValues

    public String method_11901(T value) { // name of a value, as written in "[lit=true]"
        return String.valueOf(value);
    }

    public Optional<T> method_11900(String text) { // parse
        return values.stream().filter(v -> method_11901(v).equals(text)).findFirst();
    }

    /**
     * Minecraft's version also lists the property's type and values.
     */
    @Override public String toString() { return name; }
}
