// Stand-in for Minecraft's class_1355 (GoalSelector): runs goals by priority; a goal takes a control from a running goal of lower priority (higher number).
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Controls cannot be disabled here, unlike in Minecraft's selector.
 */
public class class_1355 {
    private static final class Entry {
        final int priority;
        final class_1352 goal;
        boolean running;
        Entry(int priority, class_1352 goal) { this.priority = priority; this.goal = goal; }
    }

    private final List<Entry> goals = new ArrayList<>();
    private final Map<class_1352.class_4134, Entry> controls = new EnumMap<>(class_1352.class_4134.class);

    public void method_6277(int priority, class_1352 goal) { goals.add(new Entry(priority, goal)); } // add

    public void method_6275() { // tick
        for (Entry e : goals) if (e.running && !e.goal.method_6266()) stop(e);
        for (Entry e : goals) {
            if (e.running || !canTakeControls(e) || !e.goal.method_6264()) continue;
            for (class_1352.class_4134 c : e.goal.method_6271()) {
                Entry holder = controls.get(c);
                if (holder != null) stop(holder);
                controls.put(c, e);
            }
            e.running = true;
            e.goal.method_6269();
        }
        for (Entry e : goals) if (e.running) e.goal.method_6268();
    }

    private boolean canTakeControls(Entry e) {
        for (class_1352.class_4134 c : e.goal.method_6271()) {
            Entry holder = controls.get(c);
            if (holder != null && (holder.priority <= e.priority || !holder.goal.method_6267())) return false;
        }
        return true;
    }

    private void stop(Entry e) {
        e.running = false;
        e.goal.method_6270();
        controls.values().removeIf(h -> h == e);
    }
}
