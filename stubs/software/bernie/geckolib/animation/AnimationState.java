// Stand-in for GeckoLib's AnimationState: what a controller's handler sees.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationState<T extends GeoAnimatable> {
    private final AnimationController<T> controller;
    private final boolean moving;

    /**
     * Carries no animatable, limb swing or partial tick, unlike GeckoLib's AnimationState.
     */
    public AnimationState(AnimationController<T> controller, boolean moving) {
        this.controller = controller;
        this.moving = moving;
    }

    public AnimationController<T> getController() { return controller; }
    public boolean isMoving() { return moving; }

    public PlayState setAndContinue(RawAnimation animation) {
        controller.setAnimation(animation);
        return PlayState.CONTINUE;
    }
}
