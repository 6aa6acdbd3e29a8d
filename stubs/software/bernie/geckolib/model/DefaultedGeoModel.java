// Stand-in for GeckoLib's DefaultedGeoModel: resources at geo/, textures/ and animations/<subtype>/<path>.
package software.bernie.geckolib.model;

import net.minecraft.class_2960;
import software.bernie.geckolib.animatable.GeoAnimatable;

public abstract class DefaultedGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    private final class_2960 assetSubpath;

    public DefaultedGeoModel(class_2960 assetSubpath) { this.assetSubpath = assetSubpath; }

    protected abstract String subtype();

    private class_2960 at(String prefix, String suffix) {
        return class_2960.method_60655(assetSubpath.method_12836(), prefix + "/" + subtype() + "/" + assetSubpath.method_12832() + suffix);
    }

    @Override public class_2960 getModelResource(T animatable) { return at("geo", ".geo.json"); }
    @Override public class_2960 getTextureResource(T animatable) { return at("textures", ".png"); }
    @Override public class_2960 getAnimationResource(T animatable) { return at("animations", ".animation.json"); }
}
