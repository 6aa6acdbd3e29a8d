// Stand-in for GeckoLib's RawAnimation: a list of animation names with loop types.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    public final List<String> stages = new ArrayList<>();

    public static RawAnimation begin() { return new RawAnimation(); }

    public RawAnimation then(String name, Animation.LoopType loopType) {
        stages.add(name + ":" + loopType);
        return this;
    }

    public RawAnimation thenLoop(String name) { return then(name, Animation.LoopType.LOOP); }
}
