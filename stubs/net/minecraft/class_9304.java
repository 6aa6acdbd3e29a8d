// Stand-in for Minecraft's class_9304 (ItemEnchantmentsComponent): enchantments and their levels.
package net.minecraft;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;
import java.util.Set;

public final class class_9304 {
    public static final class_9304 field_49385 = new class_9304(new Object2IntOpenHashMap<>());
    final Object2IntOpenHashMap<class_6880<class_1887>> levels;

    /**
     * No level range check here, unlike Minecraft, which rejects levels outside 0 to 255.
     */
    class_9304(Object2IntOpenHashMap<class_6880<class_1887>> levels) { this.levels = levels; }

    public Set<Object2IntMap.Entry<class_6880<class_1887>>> method_57539() { return levels.object2IntEntrySet(); }

    @Override
    public boolean equals(Object o) { return o instanceof class_9304 other && levels.equals(other.levels); }

    @Override
    public int hashCode() { return levels.hashCode(); }
}
