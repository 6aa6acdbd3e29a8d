/*
 * Builds a GeckoLib GeoItemRenderer for WandItem from a DefaultedItemGeoModel keyed by the
 * feudalrights "magic_wand" identifier.
 */
package com.example.feudalrights.client.render;

import com.example.feudalrights.item.WandItem;

import net.minecraft.class_2960;
import software.bernie.geckolib.model.DefaultedItemGeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

/**
 * GeckoLib renderer of the magic wand, pointing at the model, texture and animations under "magic_wand".
 */
public class WandRenderer extends GeoItemRenderer<WandItem> {

    /**
     * Takes no context; the identifier differs from the class name, so resources sit under
     * "magic_wand", not "wand".
     */
    public WandRenderer() {
        super(new DefaultedItemGeoModel<>(class_2960.method_60655("feudalrights", "magic_wand")));
    }
}
