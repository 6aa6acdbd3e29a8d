/*
 * A class_827 for ForgeBlockEntity that keeps no state and adds no geometry of its own.
 */
package com.example.feudalrights.client.render;

import com.example.feudalrights.block.ForgeBlockEntity;

import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_827;

/**
 * Block entity renderer of the forge. The block model draws the block; nothing is added on top.
 */
public class ForgeRenderer implements class_827<ForgeBlockEntity> {

    /**
     * The context argument is accepted and dropped; no field is kept from it.
     */
    public ForgeRenderer(class_5614.class_5615 context) { }

    /**
     * An empty body, so all arguments are ignored and nothing is drawn here.
     */
    @Override
    public void method_3569(ForgeBlockEntity entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) { }
}
