// Stand-in for GeckoLib's GeoRenderProvider: supplies an item's armor renderer.
package software.bernie.geckolib.animatable.client;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_572;

public interface GeoRenderProvider {
    default <T extends class_1309> class_572<?> getGeoArmorRenderer(T livingEntity, class_1799 itemStack, class_1304 equipmentSlot, class_572<T> original) {
        return null;
    }
}
