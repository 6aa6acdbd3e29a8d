/*
 * A block entity with no fields and no ticker, registered as ModBlocks.SHRINE_ENTITY and created
 * by ShrineBlock for each placed shrine.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.registry.ModBlocks;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

/**
 * Holds no data: it gives the shrine renderer a block entity to draw. Offerings go through
 * ReligionHandler.
 */
public class ShrineBlockEntity extends class_2586 {
    public ShrineBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.SHRINE_ENTITY, pos, state);
    }
}
