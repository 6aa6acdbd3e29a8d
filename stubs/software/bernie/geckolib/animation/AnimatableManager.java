// Stand-in for GeckoLib's AnimatableManager: only its controller registrar is used.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.List;

public class AnimatableManager {
    // Stand-in for AnimatableManager.ControllerRegistrar: collects controllers.
    public static class ControllerRegistrar {
        public final List<AnimationController<?>> controllers = new ArrayList<>();

        public ControllerRegistrar add(AnimationController<?>... added) {
            controllers.addAll(List.of(added));
            return this;
        }
    }
}
