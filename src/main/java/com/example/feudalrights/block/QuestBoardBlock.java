/*
 * Adds nothing to the parent block: it only passes its settings up and has no entity, state or use
 * handler.
 */
package com.example.feudalrights.block;

import net.minecraft.class_2248;
import net.minecraft.class_4970;

/**
 * A plain block: the client opens the quest board screen when it is used (FeudalRightsClient).
 */
public class QuestBoardBlock extends class_2248 {
    public QuestBoardBlock(class_4970.class_2251 settings) {
        super(settings);
    }
}
