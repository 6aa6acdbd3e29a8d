// Stand-in for Minecraft's class_1294 (StatusEffects): the effects the code uses, registered so they are registry entries.
package net.minecraft;

public class class_1294 {
    public static final class_6880<class_1291> field_5904 = register("speed");
    public static final class_6880<class_1291> field_5909 = register("slowness");
    public static final class_6880<class_1291> field_5917 = register("haste");
    public static final class_6880<class_1291> field_5910 = register("strength");
    public static final class_6880<class_1291> field_5924 = register("regeneration");
    public static final class_6880<class_1291> field_5907 = register("resistance");
    public static final class_6880<class_1291> field_5918 = register("fire_resistance");
    public static final class_6880<class_1291> field_5925 = register("night_vision");
    public static final class_6880<class_1291> field_5903 = register("hunger");
    public static final class_6880<class_1291> field_5911 = register("weakness");
    public static final class_6880<class_1291> field_5899 = register("poison");
    public static final class_6880<class_1291> field_5914 = register("health_boost");
    public static final class_6880<class_1291> field_5926 = register("luck");
    public static final class_6880<class_1291> field_5922 = register("saturation");
    public static final class_6880<class_1291> field_18980 = register("hero_of_the_village");

    private static class_6880<class_1291> register(String id) {
        // Effects are bare objects without the category and colour Minecraft's StatusEffect
        // constructor takes.
        return class_2378.method_47985(class_7923.field_41174, class_2960.method_60655("minecraft", id), new class_1291());
    }
}
