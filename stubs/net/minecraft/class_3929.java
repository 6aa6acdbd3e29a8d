// Stand-in for Minecraft's class_3929 (HandledScreens): screen factories by handler type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    static { method_17542(class_3917.field_17326, class_476::new); } // vanilla's own screens

    public static <M extends class_1703, U extends class_437> void method_17542(class_3917<? extends M> type, class_3930<M, U> provider) {
        // A repeat registration replaces the old provider here, unlike Minecraft, which throws
        // IllegalStateException on a duplicate.
        PROVIDERS.put(type, provider);
    }

    /** Host: the registered screen for an opened handler, or null when none is registered. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static class_437 createHost(class_3917<?> type, class_1703 handler, class_1661 inventory, class_2561 title) {
        class_3930 provider = PROVIDERS.get(type);
        return provider == null ? null : provider.method_17543(handler, inventory, title);
    }

    // Stand-in for HandledScreens.Provider.
    public interface class_3930<T extends class_1703, U extends class_437> {
        U method_17543(T handler, class_1661 inventory, class_2561 title);
    }
}
