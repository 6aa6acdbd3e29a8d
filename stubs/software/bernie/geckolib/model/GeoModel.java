// Stand-in for GeckoLib's GeoModel: names an animatable's resources (none are loaded).
package software.bernie.geckolib.model;

import net.minecraft.class_2960;
import software.bernie.geckolib.animatable.GeoAnimatable;

public abstract class GeoModel<T extends GeoAnimatable> {
    public abstract class_2960 getTextureResource(T animatable);
}
