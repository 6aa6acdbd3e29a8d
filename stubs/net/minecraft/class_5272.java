// Stand-in for Minecraft's class_5272 (ModelPredicateProviderRegistry): stores item model predicates; none are evaluated by the host.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5272 {
    /** Host/tests: registered predicates by item, then id. */
    public static final Map<class_1792, Map<class_2960, class_6395>> PROVIDERS = new HashMap<>();

    public static void method_27879(class_1792 item, class_2960 id, class_6395 provider) {
        PROVIDERS.computeIfAbsent(item, k -> new HashMap<>()).put(id, provider);
    }
}
