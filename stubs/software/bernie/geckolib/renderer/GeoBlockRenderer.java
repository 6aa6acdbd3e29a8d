// Stand-in for GeckoLib's GeoBlockRenderer: a block entity renderer over a GeoModel; drawing is inert.
package software.bernie.geckolib.renderer;

import net.minecraft.class_2586;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_827;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

public class GeoBlockRenderer<T extends class_2586 & GeoAnimatable> implements class_827<T> {
    public GeoBlockRenderer(GeoModel<T> model) { }

    /**
     * Empty body draws nothing, unlike GeckoLib, which renders the model.
     */
    @Override
    public void method_3569(T entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) { }
}
