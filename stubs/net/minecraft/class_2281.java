// Stand-in for Minecraft's class_2281 (ChestBlock): a block whose chest block entity keeps 27 stacks and opens as a 9x3 container.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_2281 extends class_2237 {
    public class_2281(class_4970.class_2251 settings) { super(settings.method_22488()); } // vanilla also takes the BlockEntityType supplier

    /**
     * Returns null here; vanilla ChestBlock returns its own MapCodec.
     */
    @Override protected MapCodec<? extends class_2237> method_53969() { return null; }

    @Override public class_2586 method_10123(class_2338 pos, class_2680 state) { return new class_2595(pos, state); }
}
