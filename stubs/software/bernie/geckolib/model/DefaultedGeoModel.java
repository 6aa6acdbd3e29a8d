// Stand-in for GeckoLib's DefaultedGeoModel: the texture at textures/<subtype>/<path>.png.
package software.bernie.geckolib.model;

import net.minecraft.class_2960;
import software.bernie.geckolib.animatable.GeoAnimatable;

/**
 * Gives only the texture path; unlike GeckoLib, no model or animation paths.
 */
public abstract class DefaultedGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    private final class_2960 assetSubpath;

    public DefaultedGeoModel(class_2960 assetSubpath) { this.assetSubpath = assetSubpath; }

    protected abstract String subtype();

    @Override
    public class_2960 getTextureResource(T animatable) {
        return class_2960.method_60655(assetSubpath.method_12836(), "textures/" + subtype() + "/" + assetSubpath.method_12832() + ".png");
    }
}
