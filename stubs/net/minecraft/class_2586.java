// Stand-in for Minecraft's class_2586 (BlockEntity): data kept at one block, saved through its own NBT methods.
package net.minecraft;

public abstract class class_2586 {
    private final class_2591<?> type;
    protected class_1937 field_11863; // world
    protected final class_2338 field_11867; // pos
    protected boolean field_11865; // removed
    private class_2680 cachedState;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.field_11867 = pos.method_10062();
        this.cachedState = state;
    }

    public class_2591<?> method_11017() { return type; } // getType
    public class_2338 method_11016() { return field_11867; } // getPos
    public void method_31662(class_1937 world) { field_11863 = world; } // setWorld
    public class_2680 method_11010() { return cachedState; } // getCachedState
    public void method_31664(class_2680 state) { cachedState = state; } // setCachedState

    /**
     * This does nothing here, whereas Minecraft's marks the chunk as needing a save and updates
     * nearby comparators.
     */
    public void method_5431() {} // markDirty: the whole world is written on save anyway

    protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {} // readNbt
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {} // writeNbt

    public final class_2487 method_38244(class_7225.class_7874 registries) { // createNbt
        class_2487 nbt = new class_2487();
        method_11007(nbt, registries);
        return nbt;
    }

    public class_2596<class_2602> method_38235() { return null; } // toUpdatePacket
    public class_2487 method_16887(class_7225.class_7874 registries) { return new class_2487(); } // toInitialChunkDataNbt

    public void method_11012() { field_11865 = true; } // markRemoved
    public boolean method_11015() { return field_11865; } // isRemoved
}
