// Stand-in for Minecraft's class_9285 (AttributeModifiersComponent): attribute modifiers an item gives per slot.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

public final class class_9285 {
    private final List<Entry> modifiers;

    private class_9285(List<Entry> modifiers) { this.modifiers = modifiers; }

    public static class_9286 method_57480() { return new class_9286(); }

    /** Calls the consumer for each modifier that applies in the given slot. */
    public void method_57482(class_1304 slot, BiConsumer<class_6880<class_1320>, class_1322> consumer) {
        for (Entry e : modifiers) if (e.slot.method_57286(slot)) consumer.accept(e.attribute, e.modifier);
    }

    record Entry(class_6880<class_1320> attribute, class_1322 modifier, class_9274 slot) {}

    public static class class_9286 {
        private final List<Entry> entries = new ArrayList<>();

        public class_9286 method_57487(class_6880<class_1320> attribute, class_1322 modifier, class_9274 slot) {
            entries.add(new Entry(attribute, modifier, slot));
            return this;
        }

        public class_9285 method_57486() { return new class_9285(List.copyOf(entries)); }
    }
}
