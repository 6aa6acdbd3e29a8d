// Stand-in for Minecraft's class_3417 (SoundEvents): the vanilla sounds the mod names (ids are placeholders; nothing is played).
package net.minecraft;

public final class class_3417 {
    public static final class_6880.class_6883<class_3414> field_15015 = ref("field_15015");
    public static final class_6880.class_6883<class_3414> field_14862 = ref("field_14862");
    public static final class_6880.class_6883<class_3414> field_23117 = ref("field_23117");
    public static final class_3414 field_14541 = ref("field_14541").comp_349();
    public static final class_3414 field_14542 = ref("field_14542").comp_349();
    public static final class_3414 field_14559 = ref("field_14559").comp_349();
    public static final class_3414 field_14574 = ref("field_14574").comp_349();
    public static final class_3414 field_14627 = ref("field_14627").comp_349();
    public static final class_3414 field_14664 = ref("field_14664").comp_349();
    public static final class_3414 field_14731 = ref("field_14731").comp_349();
    public static final class_3414 field_14785 = ref("field_14785").comp_349();
    public static final class_3414 field_14815 = ref("field_14815").comp_349();
    public static final class_3414 field_14821 = ref("field_14821").comp_349();
    public static final class_3414 field_14879 = ref("field_14879").comp_349();
    public static final class_3414 field_14982 = ref("field_14982").comp_349();
    public static final class_3414 field_15075 = ref("field_15075").comp_349();
    public static final class_3414 field_15119 = ref("field_15119").comp_349();
    public static final class_3414 field_15145 = ref("field_15145").comp_349();
    public static final class_3414 field_15167 = ref("field_15167").comp_349();
    public static final class_3414 field_15187 = ref("field_15187").comp_349();
    public static final class_3414 field_15195 = ref("field_15195").comp_349();
    public static final class_3414 field_17481 = ref("field_17481").comp_349();
    public static final class_3414 field_19198 = ref("field_19198").comp_349();
    public static final class_3414 field_22463 = ref("field_22463").comp_349();

    private static class_6880.class_6883<class_3414> ref(String name) {
        // Each sound is keyed by its field name under the minecraft namespace and registered when
        // this class loads, unlike Minecraft, where each id is the sound's own name.
        class_2960 id = class_2960.method_60655("minecraft", name);
        return class_2378.method_47985(class_7923.field_41172, id, new class_3414(id));
    }
}
