// Stand-in for Minecraft's class_7924 (RegistryKeys): keys of the registries keys are made for.
package net.minecraft;

public final class class_7924 {
    public static final class_5321<class_2378<class_1761>> field_44688 = class_5321.method_29180(class_2960.method_60655("minecraft", "item_group")); // ITEM_GROUP
}
