// Stand-in for Minecraft's class_1847 (Potions): the vanilla potions named here, registered.
package net.minecraft;

public final class class_1847 {
    /**
     * Registered with no effects here, unlike vanilla's poison potion.
     */
    public static final class_6880<class_1842> field_8982 = class_2378.method_47985(class_7923.field_41179,
            class_2960.method_60655("minecraft", "poison"), new class_1842());
}
