/*
 * A block entity with no fields and no ticker, registered under ModBlocks.BELLOWS_ENTITY and
 * created by BellowsBlock for every placed bellows.
 */
package com.example.feudalrights.block;

import com.example.feudalrights.registry.ModBlocks;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

/**
 * Holds no data: it gives the bellows renderer a block entity to draw. The heat lives in the forge.
 */
public class BellowsBlockEntity extends class_2586 {
    public BellowsBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlocks.BELLOWS_ENTITY, pos, state);
    }
}
