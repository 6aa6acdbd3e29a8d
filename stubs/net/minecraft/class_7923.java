// Stand-in for Minecraft's class_7923 (Registries): the registries the mod and the stand-ins register into.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_3414> field_41172 = new class_2370<>(class_3414::new); // SOUND_EVENT
    public static final class_2378<class_1291> field_41174 = new class_2370<>(null); // STATUS_EFFECT
    public static final class_2378<class_1842> field_41179 = new class_2370<>(null); // POTION
    public static final class_2378<class_2248> field_41175 = new class_2370<>(null); // BLOCK
    public static final class_2378<class_1299<?>> field_41177 = new class_2370<>(null); // ENTITY_TYPE
    public static final class_2378<class_1792> field_41178 = new class_2370<>(null); // ITEM
    public static final class_2378<class_2591<?>> field_41181 = new class_2370<>(null); // BLOCK_ENTITY_TYPE
    public static final class_2378<class_3917<?>> field_41187 = new class_2370<>(null); // SCREEN_HANDLER
    public static final class_2378<class_1320> field_41190 = new class_2370<>(null); // ATTRIBUTE
    public static final class_2378<class_1741> field_48976 = new class_2370<>(null); // ARMOR_MATERIAL
}
