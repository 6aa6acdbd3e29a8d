/*
 * Registers one armor material, STEEL, in the armor-material registry under the feudalrights
 * namespace when the class is first loaded. register builds the material from per-piece defense
 * values, enchantability, equip sound, toughness, knockback resistance and a repair ingredient.
 * The same id is used for the registry key and the texture layer.
 */
package com.example.feudalrights.item;

import com.example.feudalrights.registry.ModItems;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1856;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public class ModArmorMaterials {
    /**
     * The defense values 3, 7, 6 and 3 map to the four armor types listed. Toughness 1.0 and
     * knockback resistance 0.1 follow register's parameter order. The repair ingredient is wrapped
     * in a supplier, so ModItems.STEEL_INGOT is read only when the ingredient is asked for.
     */
    public static final class_6880<class_1741> STEEL = register("steel",
            Map.of(class_1738.class_8051.field_41934, 3,
                    class_1738.class_8051.field_41935, 7,
                    class_1738.class_8051.field_41936, 6,
                    class_1738.class_8051.field_41937, 3),
            15,
            class_3417.field_14862,
            1.0f, 0.1f,
            () -> class_1856.method_8091(ModItems.STEEL_INGOT));

    private static class_6880<class_1741> register(String id,
            Map<class_1738.class_8051, Integer> defense,
            int enchantability,
            class_6880<class_3414> equipSound,
            float toughness,
            float knockbackResistance,
            Supplier<class_1856> repairIngredient) {
        // There is a single layer named after the id, so the armor textures must carry that same
        // name.
        List<class_1741.class_9196> layers = List
                .of(new class_1741.class_9196(class_2960.method_60655("feudalrights", id)));
        return class_2378.method_47985(class_7923.field_48976,
                class_2960.method_60655("feudalrights", id),
                new class_1741(defense, enchantability, equipSound, repairIngredient, layers,
                        toughness, knockbackResistance));
    }
}
