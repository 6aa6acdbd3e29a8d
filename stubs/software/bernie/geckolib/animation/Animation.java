// Stand-in for GeckoLib's Animation: only its loop types are used.
package software.bernie.geckolib.animation;

public final class Animation {
    public enum LoopType { LOOP }
}
