// Stand-in for Minecraft's class_1750 (ItemPlacementContext): where a block item would place (the clicked block if air, else beside the face).
package net.minecraft;

public class class_1750 extends class_1838 {
    private final class_2338 placementPos;
    private final boolean replaceExisting;

    public class_1750(class_1838 context) {
        this(context.method_8045(), context.method_8036(), context.method_20287(), context.method_8041(), context.hit);
    }

    public class_1750(class_1937 world, class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        super(world, player, hand, stack, hit);
        // Only air counts as replaceable, while Minecraft also replaces blocks such as tall grass
        // or water where the state allows it.
        this.replaceExisting = world.method_8320(hit.method_17777()).method_26215();
        this.placementPos = replaceExisting ? hit.method_17777() : hit.method_17777().method_10093(hit.method_17780());
    }

    @Override
    public class_2338 method_8037() { return placementPos; }

    public boolean method_7716() { return replaceExisting || method_8045().method_8320(placementPos).method_26215(); }
}
