/*
 * Builds a GeckoLib GeoBlockRenderer for BallistaBlockEntity from a DefaultedBlockGeoModel keyed
 * by the feudalrights "ballista" identifier.
 */
package com.example.feudalrights.client.render;

import com.example.feudalrights.block.BallistaBlockEntity;

import net.minecraft.class_2960;
import net.minecraft.class_5614;
import software.bernie.geckolib.model.DefaultedBlockGeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

/**
 * GeckoLib renderer of the ballista, pointing at the model, texture and animations under "ballista".
 */
public class BallistaRenderer extends GeoBlockRenderer<BallistaBlockEntity> {

    public BallistaRenderer(class_5614.class_5615 context) {
        // The context is unused; only the identifier handed to the model selects which resources
        // are loaded.
        super(new DefaultedBlockGeoModel<>(class_2960.method_60655("feudalrights", "ballista")));
    }
}
