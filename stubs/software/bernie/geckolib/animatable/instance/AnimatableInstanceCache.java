// Stand-in for GeckoLib's AnimatableInstanceCache: built for an animatable; no animation state.
package software.bernie.geckolib.animatable.instance;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimatableInstanceCache {
    public AnimatableInstanceCache(GeoAnimatable animatable) { }
}
