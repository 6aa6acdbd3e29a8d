// Stand-in for Minecraft's class_2689 (StateManager): every state of one block, one instance per combination of values.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

public class class_2689<O, S> {
    private final Map<String, class_2769<?>> properties = new LinkedHashMap<>();
    final Map<Map<class_2769<?>, Comparable<?>>, S> states = new LinkedHashMap<>();

    class_2689(class_2690<O, S> builder, BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> factory) {
        List<Map<class_2769<?>, Comparable<?>>> combos = new ArrayList<>(List.of(Map.of()));
        for (class_2769<?> p : builder.props) {
            properties.put(p.method_11899(), p);
            List<Map<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<class_2769<?>, Comparable<?>> c : combos)
                for (Comparable<?> v : p.method_11898()) {
                    Map<class_2769<?>, Comparable<?>> m = new HashMap<>(c);
                    m.put(p, v);
                    next.add(m);
                }
            combos = next;
        }
        for (Map<class_2769<?>, Comparable<?>> c : combos) states.put(c, factory.apply(builder.owner, c));
    }

    public S method_11664() { return states.values().iterator().next(); } // getDefaultState (first values)
    public class_2769<?> method_11663(String name) { return properties.get(name); } // getProperty

    public static class class_2690<O, S> { // Builder
        final O owner;
        final List<class_2769<?>> props = new ArrayList<>();

        public class_2690(O owner) { this.owner = owner; }

        /**
         * Nothing is checked here, whereas Minecraft's builder rejects duplicate names, badly
         * formed names and properties with fewer than two values.
         */
        public class_2690<O, S> method_11667(class_2769<?>... added) { props.addAll(List.of(added)); return this; } // add
    }
}
