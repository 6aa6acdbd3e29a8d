// Stand-in for Minecraft's class_1747 (BlockItem): places its block on use (placement state, set, onPlaced, one item used).
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        field_8003.put(block, this);
    }

    public class_2248 method_7711() { return block; }

    @Override
    public class_1269 method_7884(class_1838 context) { return method_7712(new class_1750(context)); }

    public class_1269 method_7712(class_1750 ctx) {
        if (!ctx.method_7716()) return class_1269.field_5814;
        class_1937 world = ctx.method_8045();
        // Minecraft also places on the client for prediction, but this stub returns success
        // without placing there.
        if (world.field_9236) return class_1269.field_5812;
        class_2680 state = block.method_9605(ctx);
        class_2338 pos = ctx.method_8037();
        if (state == null || !world.method_8652(pos, state, 11)) return class_1269.field_5814;
        class_2680 placed = world.method_8320(pos);
        class_1657 player = ctx.method_8036();
        // Unlike Minecraft, no sound, game event or block-entity data from the stack follows
        // placement.
        if (placed.method_27852(block)) block.method_9567(world, pos, placed, player, ctx.method_8041());
        if (player == null || !player.method_7337()) ctx.method_8041().method_7934(1);
        return class_1269.field_5812;
    }

    @Override
    public String method_7876() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return "block." + id.method_12836() + "." + id.method_12832();
    }
}
