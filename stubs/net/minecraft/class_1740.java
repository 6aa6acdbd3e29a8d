// Stand-in for Minecraft's class_1740 (ArmorMaterials): the vanilla armour materials used here, registered.
package net.minecraft;

import java.util.List;
import java.util.Map;

public final class class_1740 {
    public static final class_6880<class_1741> field_7892 = register("iron", 2, 5, 6, 2, 0.0F, 0.0F);
    public static final class_6880<class_1741> field_7895 = register("gold", 1, 3, 5, 2, 0.0F, 0.0F);
    public static final class_6880<class_1741> field_7889 = register("diamond", 3, 6, 8, 3, 2.0F, 0.0F);
    public static final class_6880<class_1741> field_21977 = register("netherite", 3, 6, 8, 3, 3.0F, 0.1F);

    private static class_6880<class_1741> register(String id, int boots, int legs, int chest, int helmet, float toughness, float kb) {
        Map<class_1738.class_8051, Integer> defense = Map.of(class_1738.class_8051.field_41937, boots, class_1738.class_8051.field_41936, legs,
                class_1738.class_8051.field_41935, chest, class_1738.class_8051.field_41934, helmet);
        class_2960 key = class_2960.method_60655("minecraft", id);
        // Enchantability is always zero here and every material gets the same equip sound, unlike
        // Minecraft's per-material values.
        return class_2378.method_47985(class_7923.field_48976, key,
                new class_1741(defense, 0, class_3417.field_14862, () -> class_1856.method_8091(), List.of(new class_1741.class_9196(key)), toughness, kb));
    }
}
