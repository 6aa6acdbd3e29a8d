// Stand-in for Minecraft's class_2343 (BlockEntityProvider): blocks that create a block entity and maybe a ticker.
package net.minecraft;

public interface class_2343 {
    class_2586 method_10123(class_2338 pos, class_2680 state); // createBlockEntity

    default <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) { return null; } // getTicker
}
