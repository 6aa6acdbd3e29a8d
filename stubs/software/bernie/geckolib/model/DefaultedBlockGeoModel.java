// Stand-in for GeckoLib's DefaultedBlockGeoModel: defaulted resources under the "block" subtype.
package software.bernie.geckolib.model;

import net.minecraft.class_2960;
import software.bernie.geckolib.animatable.GeoAnimatable;

public class DefaultedBlockGeoModel<T extends GeoAnimatable> extends DefaultedGeoModel<T> {
    public DefaultedBlockGeoModel(class_2960 assetSubpath) { super(assetSubpath); }

    @Override protected String subtype() { return "block"; }
}
