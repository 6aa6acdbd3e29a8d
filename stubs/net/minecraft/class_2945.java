// Stand-in for Minecraft's class_2945 (DataTracker): an entity's tracked values, declared through the 1.21 builder.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2945 {
    private final Map<class_2940<?>, Object> values;

    private class_2945(Map<class_2940<?>, Object> values) { this.values = values; }

    /**
     * Minecraft's gives each key an id within its entity class and fails past 254; here no id is
     * assigned.
     */
    public static <T> class_2940<T> method_12791(Class<? extends class_1297> entityClass, class_2941<T> handler) { // registerData
        return new class_2940<>();
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> key) { // get
        if (!values.containsKey(key)) throw new IllegalArgumentException("Tracked data was not declared in initDataTracker");
        return (T) values.get(key);
    }

    public <T> void method_12778(class_2940<T> key, T value) { // set
        if (!values.containsKey(key)) throw new IllegalArgumentException("Tracked data was not declared in initDataTracker");
        values.put(key, value);
    }

    public static class class_9222 { // Builder
        private final Map<class_2940<?>, Object> values = new HashMap<>();

        public class_9222(class_1297 entity) {}

        public <T> class_9222 method_56912(class_2940<T> key, T value) { values.put(key, value); return this; } // add
        public class_2945 method_56911() { return new class_2945(values); } // build
    }
}
