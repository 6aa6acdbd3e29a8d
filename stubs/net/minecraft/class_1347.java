// Stand-in for Minecraft's class_1347 (SwimGoal): keeps a mob afloat in water; the stand-in world has no fluids, so it never starts.
package net.minecraft;

import java.util.EnumSet;

public class class_1347 extends class_1352 {
    /**
     * Ignores the mob, whereas Minecraft's goal also lets its navigation swim.
     */
    public class_1347(class_1308 mob) { method_6265(EnumSet.of(class_4134.field_18407)); }
    @Override public boolean method_6264() { return false; }
}
