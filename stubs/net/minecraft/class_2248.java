// Stand-in for Minecraft's class_2248 (Block): builds its states from appendProperties; placement hooks, name and item.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_2248 extends class_4970 implements class_1935 {
    private final class_2689<class_2248, class_2680> stateManager;
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        stateManager = new class_2689<>(builder, class_2680::new);
        defaultState = stateManager.method_11664();
    }

    @Override protected MapCodec<? extends class_2248> method_53969() { return null; } // getCodec (unused here)

    public static void method_9497(class_2680 state, class_1937 world, class_2338 pos) { // dropStacks: the block's item, where it has one
        // A single stack from dropHost replaces vanilla's loot-table roll, and the item appears at
        // the exact block centre instead of at vanilla's small random offset.
        class_1799 stack = new class_1799(class_2246.dropHost(state.method_26204()));
        if (!world.field_9236 && !stack.method_7960())
            world.method_8649(new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, stack));
    }

    public static class_265 method_9541(double x1, double y1, double z1, double x2, double y2, double z2) { // createCuboidShape
        return class_259.method_1081(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16);
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {} // appendProperties
    protected final void method_9590(class_2680 state) { defaultState = state; } // setDefaultState
    public final class_2680 method_9564() { return defaultState; } // getDefaultState
    public class_2689<class_2248, class_2680> method_9595() { return stateManager; } // getStateManager

    public class_2680 method_9605(class_1750 ctx) { return method_9564(); } // getPlacementState
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {} // onPlaced

    public class_5250 method_9518() { // getName: "block.<namespace>.<path>"
        class_2960 id = class_7923.field_41175.method_10221(this);
        return class_2561.method_43471("block." + id.method_12836() + "." + id.method_12832());
    }

    @Override public class_1792 method_8389() { return class_1792.method_7867(this); } // asItem (the registered BlockItem, or air)

    @Override public String toString() { return "Block{" + class_7923.field_41175.method_10221(this) + "}"; }
}
