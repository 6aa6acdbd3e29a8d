// Stand-in for Minecraft's class_2622 (BlockEntityUpdateS2CPacket): created by block entities, never sent (client rendering only).
package net.minecraft;

public class class_2622 implements class_2596<class_2602> {
    /**
     * The block entity is ignored here; Minecraft's packet carries its position, type and NBT.
     */
    public static class_2622 method_38585(class_2586 blockEntity) { return new class_2622(); } // create
}
