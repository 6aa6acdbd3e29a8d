/*
 * Reads and writes a heat value on item stacks for the smithing chain, and maps it to a tooltip
 * colour and a state key. setTemp is the only writer, and coolDown clamps through it. The two
 * display methods share the same 300, 900 and 1400 thresholds, so colour and text always agree.
 */
package com.example.feudalrights.util;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/**
 * A stack's temperature, kept under "temperature" in its custom data beside the other keys
 * (blade_material, quench_type...). Untagged stacks are at room temperature, 20. The key is removed
 * once a stack is back at 20, so cooled items stack with fresh ones again.
 */
public class TemperatureHelper {
    private static final String KEY = "temperature";
    private static final int ROOM = 20;

    public static int getTemp(class_1799 stack) {
        class_9279 data = stack.method_57824(class_9334.field_49628);
        return data != null && data.method_57450(KEY) ? data.method_57461().method_10550(KEY) : ROOM;
    }

    public static void setTemp(class_1799 stack, int temp) {
        // Works on a copy of the custom data and stores it back below, because the component
        // itself is not changed in place.
        class_2487 tag = stack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
        if (temp > ROOM) tag.method_10569(KEY, temp);
        else tag.method_10551(KEY);
        // Dropping the whole component when no other keys remain keeps a cooled plain item
        // identical to a new one.
        if (tag.method_33133()) stack.method_57381(class_9334.field_49628);
        else stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
    }

    /**
     * Never below room temperature.
     */
    public static void coolDown(class_1799 stack, int amount) {
        int temp = getTemp(stack);
        // For 25 cooled by 10: max(20, 15) is 20, so setTemp removes the key.
        if (temp > ROOM) setTemp(stack, Math.max(ROOM, temp - amount));
    }

    /**
     * Bands of the smithing chain: burning from 300, forging heat 900-1399, melting from 1400.
     */
    public static class_124 getTemperatureColor(int temp) {
        if (temp >= 1400) return class_124.field_1068;
        if (temp >= 900) return class_124.field_1054;
        if (temp >= 300) return class_124.field_1061;
        return class_124.field_1065;
    }

    public static class_2561 getTemperatureState(int temp) {
        if (temp >= 1400) return class_2561.method_43471("tooltip.feudalrights.temp_state.melting");
        if (temp >= 900) return class_2561.method_43471("tooltip.feudalrights.temp_state.forging");
        if (temp >= 300) return class_2561.method_43471("tooltip.feudalrights.temp_state.hot");
        return class_2561.method_43471("tooltip.feudalrights.temp_state.warm");
    }
}
