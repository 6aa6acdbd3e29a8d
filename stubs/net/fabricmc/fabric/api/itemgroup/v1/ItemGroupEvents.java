// Stand-in for Fabric API's ItemGroupEvents: per-tab modify-entries events; the entries are only collected on request.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_5321;

public final class ItemGroupEvents {
    private static final Map<class_5321<class_1761>, Event<ModifyEntries>> EVENTS = new HashMap<>();

    public static Event<ModifyEntries> modifyEntriesEvent(class_5321<class_1761> group) {
        return EVENTS.computeIfAbsent(group, g -> EventFactory.createArrayBacked(ModifyEntries.class, listeners -> entries -> {
            for (ModifyEntries l : listeners) l.modifyEntries(entries);
        }));
    }

    /** Host: runs the tab's listeners and returns the stacks they added, in order. */
    public static List<class_1799> entriesHost(class_5321<class_1761> group) {
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        modifyEntriesEvent(group).invoker().modifyEntries(entries);
        return entries.stacks;
    }

    @FunctionalInterface
    public interface ModifyEntries {
        void modifyEntries(FabricItemGroupEntries entries);
    }
}
