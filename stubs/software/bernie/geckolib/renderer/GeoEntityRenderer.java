// Stand-in for GeckoLib's GeoEntityRenderer: an entity renderer over a GeoModel; drawing is inert.
package software.bernie.geckolib.renderer;

import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_897;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

/**
 * Render is not overridden, so unlike GeckoLib the model is never drawn.
 */
public class GeoEntityRenderer<T extends class_1297 & GeoAnimatable> extends class_897<T> {
    protected final GeoModel<T> model;

    public GeoEntityRenderer(class_5617.class_5618 context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    @Override
    public class_2960 method_3931(T entity) { return model.getTextureResource(entity); }
}
