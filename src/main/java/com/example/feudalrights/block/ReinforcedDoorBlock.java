/*
 * Passes the fixed value class_8177.field_42823, with the given settings, to the door parent and
 * overrides nothing else.
 */
package com.example.feudalrights.block;

import net.minecraft.class_2323;
import net.minecraft.class_4970;
import net.minecraft.class_8177;

/**
 * A door opened by hand like a wooden one; inside a protected estate ProtectionHandler lets only
 * trusted, allied, liege or king players use it.
 */
public class ReinforcedDoorBlock extends class_2323 {
    public ReinforcedDoorBlock(class_4970.class_2251 settings) {
        super(class_8177.field_42823, settings);
    }
}
