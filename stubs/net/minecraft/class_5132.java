// Stand-in for Minecraft's class_5132 (DefaultAttributeContainer): the base values an entity type starts with.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5132 {
    /**
     * Holds plain base values, unlike Minecraft's container, which holds attribute instances.
     */
    final Map<class_6880<class_1320>, Double> values;

    private class_5132(Map<class_6880<class_1320>, Double> values) { this.values = values; }

    public static class_5133 method_26861() { return new class_5133(); } // builder

    public static class class_5133 { // Builder
        private final Map<class_6880<class_1320>, Double> values = new LinkedHashMap<>();

        public class_5133 method_26868(class_6880<class_1320> attribute, double base) { values.put(attribute, base); return this; } // add
        public class_5133 method_26867(class_6880<class_1320> attribute) { return method_26868(attribute, attribute.comp_349().method_45329()); } // add
        public class_5132 method_26866() { return new class_5132(new LinkedHashMap<>(values)); } // build
    }
}
