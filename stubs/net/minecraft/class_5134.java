// Stand-in for Minecraft's class_5134 (EntityAttributes): the attributes, registered so they are registry entries.
package net.minecraft;

/**
 * Only twelve attributes exist here, unlike Minecraft, which registers more, such as armor
 * toughness and gravity.
 */
public class class_5134 {
    public static final class_6880<class_1320> field_23716 = register("generic.max_health", 20, 1, 1024);
    public static final class_6880<class_1320> field_23717 = register("generic.follow_range", 32, 0, 2048);
    public static final class_6880<class_1320> field_23718 = register("generic.knockback_resistance", 0, 0, 1);
    public static final class_6880<class_1320> field_23719 = register("generic.movement_speed", 0.7, 0, 1024);
    public static final class_6880<class_1320> field_23721 = register("generic.attack_damage", 2, 0, 2048);
    public static final class_6880<class_1320> field_23722 = register("generic.attack_knockback", 0, 0, 5);
    public static final class_6880<class_1320> field_23723 = register("generic.attack_speed", 4, 0, 1024);
    public static final class_6880<class_1320> field_23724 = register("generic.armor", 0, 0, 30);
    public static final class_6880<class_1320> field_23726 = register("generic.luck", 0, -1024, 1024);
    public static final class_6880<class_1320> field_23728 = register("generic.jump_strength", 0.42, 0, 32);
    public static final class_6880<class_1320> field_47760 = register("generic.scale", 1, 0.0625, 16);
    public static final class_6880<class_1320> field_47761 = register("generic.step_height", 0.6, 0, 10);

    private static class_6880<class_1320> register(String id, double fallback, double min, double max) {
        return class_2378.method_47985(class_7923.field_41190, class_2960.method_60655("minecraft", id), new class_1320(fallback, min, max));
    }
}
