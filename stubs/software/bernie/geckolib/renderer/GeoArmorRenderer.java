// Stand-in for GeckoLib's GeoArmorRenderer: an armor model (a biped model) over a GeoModel; drawing is inert.
package software.bernie.geckolib.renderer;

import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_572;
import net.minecraft.class_630;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.model.GeoModel;

public class GeoArmorRenderer<T extends class_1792 & GeoItem> extends class_572<class_1309> {
    /**
     * The GeoModel is dropped; GeckoLib's renderer keeps it to draw the armor.
     */
    public GeoArmorRenderer(GeoModel<T> model) {
        super(new class_630());
    }
}
