/*
 * A ladder subclass that only forwards its settings, so within this class it behaves exactly like
 * the parent ladder.
 */
package com.example.feudalrights.block;

import net.minecraft.class_2399;
import net.minecraft.class_4970;

/**
 * A ladder that anyone may place or break inside any estate (ProtectionHandler).
 */
public class SiegeLadderBlock extends class_2399 {
    public SiegeLadderBlock(class_4970.class_2251 settings) {
        super(settings);
    }
}
