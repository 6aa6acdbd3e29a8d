// Stand-in for Minecraft's class_9274 (AttributeModifierSlot): which equipment slots an item modifier applies in.
package net.minecraft;

public enum class_9274 {
    field_49216(null), field_49217(class_1304.field_6173), field_49218(class_1304.field_6171),
    field_49220(class_1304.field_6166), field_49221(class_1304.field_6172), field_49222(class_1304.field_6174),
    field_49223(class_1304.field_6169);

    private final class_1304 slot;

    class_9274(class_1304 slot) { this.slot = slot; }

    /**
     * Null matches every slot; Minecraft's hand and armor group slots have no entry here.
     */
    public boolean method_57286(class_1304 s) { return slot == null || slot == s; }

    static class_9274 of(class_1304 s) {
        for (class_9274 v : values()) if (v.slot == s) return v;
        return field_49216;
    }
}
