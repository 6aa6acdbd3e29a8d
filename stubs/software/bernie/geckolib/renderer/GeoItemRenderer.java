// Stand-in for GeckoLib's GeoItemRenderer: a built-in item renderer over a GeoModel; drawing is inert.
package software.bernie.geckolib.renderer;

import net.minecraft.class_1792;
import net.minecraft.class_756;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

public class GeoItemRenderer<T extends class_1792 & GeoAnimatable> extends class_756 {
    /**
     * The model is ignored here; GeckoLib keeps it for rendering.
     */
    public GeoItemRenderer(GeoModel<T> model) { }
}
