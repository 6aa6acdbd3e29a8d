/*
 * Builds a GeckoLib GeoEntityRenderer for RamEntity from a DefaultedEntityGeoModel keyed by the
 * feudalrights "ram" identifier.
 */
package com.example.feudalrights.client.render;

import com.example.feudalrights.entity.RamEntity;

import net.minecraft.class_2960;
import net.minecraft.class_5617;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * GeckoLib renderer of the ram, pointing at the model, texture and animations under "ram".
 */
public class RamRenderer extends GeoEntityRenderer<RamEntity> {

    public RamRenderer(class_5617.class_5618 context) {
        // The context goes to the parent, and the identifier alone picks the model, texture and
        // animations.
        super(context, new DefaultedEntityGeoModel<>(class_2960.method_60655("feudalrights", "ram")));
    }
}
