/*
 * A class_827 for AssemblyTableBlockEntity that keeps no state and adds no geometry of its own.
 */
package com.example.feudalrights.client.render;

import com.example.feudalrights.block.AssemblyTableBlockEntity;

import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_827;

/**
 * Block entity renderer of the assembly table. The block model draws the block; nothing is added on top.
 */
public class AssemblyTableRenderer implements class_827<AssemblyTableBlockEntity> {

    /**
     * The context argument is accepted and dropped; no field is kept from it.
     */
    public AssemblyTableRenderer(class_5614.class_5615 context) { }

    /**
     * An empty body, so every argument, including tickDelta, light and overlay, is ignored.
     */
    @Override
    public void method_3569(AssemblyTableBlockEntity entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) { }
}
