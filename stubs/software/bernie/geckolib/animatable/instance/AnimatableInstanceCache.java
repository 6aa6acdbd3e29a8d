// Stand-in for GeckoLib's AnimatableInstanceCache: holds its animatable; no animation state.
package software.bernie.geckolib.animatable.instance;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimatableInstanceCache {
    protected final GeoAnimatable animatable;

    public AnimatableInstanceCache(GeoAnimatable animatable) { this.animatable = animatable; }
}
