// Stand-in for Minecraft's class_26 (PersistentStateManager): one instance per name, loaded from the save on first use.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_26 {
    private final Map<String, class_18> states = new HashMap<>();
    private final class_2487 saved = new class_2487();
    private final class_7225.class_7874 registries;

    class_26(class_7225.class_7874 registries) { this.registries = registries; }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) { // getOrCreate
        return (T) states.computeIfAbsent(id, k -> saved.method_10545(k)
                ? type.deserializer().read(saved.method_10562(k), registries) : type.constructor().get());
    }

    void write(class_2487 nbt) {
        nbt.method_10543(saved);
        // Every loaded state is written here, dirty or not; Minecraft's saves only dirty states,
        // each to its own file.
        states.forEach((id, state) -> nbt.method_10566(id, state.method_75(new class_2487(), registries)));
    }

    void read(class_2487 nbt) { saved.method_10543(nbt); }
}
