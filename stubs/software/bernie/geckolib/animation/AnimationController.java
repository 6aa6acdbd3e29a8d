// Stand-in for GeckoLib's AnimationController: built with a name and a state handler; it never runs an animation.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationController<T extends GeoAnimatable> {
    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> handler) { }

    /**
     * Discards the animation; GeckoLib's controller queues it to play.
     */
    public void setAnimation(RawAnimation animation) { }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
