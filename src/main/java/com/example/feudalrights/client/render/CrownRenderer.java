/*
 * Builds a GeckoLib GeoArmorRenderer for CrownItem from a DefaultedItemGeoModel keyed by the
 * feudalrights "armor/crown" identifier.
 */
package com.example.feudalrights.client.render;

import com.example.feudalrights.item.CrownItem;

import net.minecraft.class_2960;
import software.bernie.geckolib.model.DefaultedItemGeoModel;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

/**
 * GeckoLib renderer of the crown, pointing at the model, texture and animations under "armor/crown".
 */
public class CrownRenderer extends GeoArmorRenderer<CrownItem> {

    /**
     * Takes no context, unlike the block and entity renderers here; the identifier alone picks the
     * resources.
     */
    public CrownRenderer() {
        super(new DefaultedItemGeoModel<>(class_2960.method_60655("feudalrights", "armor/crown")));
    }
}
