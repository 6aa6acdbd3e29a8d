// Stand-in for Minecraft's class_1304 (EquipmentSlot): hands and armour slots with their inventory index.
package net.minecraft;

public enum class_1304 {
    field_6173(class_1305.field_6177, 0, "mainhand"),
    field_6171(class_1305.field_6177, 1, "offhand"),
    field_6166(class_1305.field_6178, 0, "feet"),
    field_6172(class_1305.field_6178, 1, "legs"),
    field_6174(class_1305.field_6178, 2, "chest"),
    field_6169(class_1305.field_6178, 3, "head"),
    field_48824(class_1305.field_48825, 0, "body");

    private final class_1305 type;
    private final int entityId;
    private final String name;

    class_1304(class_1305 type, int entityId, String name) { this.type = type; this.entityId = entityId; this.name = name; }

    public class_1305 method_5925() { return type; }

    /** Index in its list: hand 0/1, armour 0 (feet) .. 3 (head). */
    public int method_5927() { return entityId; }

    public String method_5923() { return name; }

    public enum class_1305 {
        field_6177, field_6178, field_48825
    }
}
