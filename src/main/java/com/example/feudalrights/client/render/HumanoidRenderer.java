/*
 * A generic class_951 over class_572, usable for any class_1314 subtype, that builds the texture
 * path from the entity type's registry id each time it is asked.
 */
package com.example.feudalrights.client.render;

import net.minecraft.class_1314;
import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_7923;
import net.minecraft.class_951;

/**
 * Player-shaped renderer shared by peasants, guards and bandits; each type has its texture at
 * textures/entity/<type id>.png.
 */
public class HumanoidRenderer<T extends class_1314> extends class_951<T, class_572<T>> {

    public HumanoidRenderer(class_5617.class_5618 context) {
        // The model is baked from the context's part at class_5602.field_27577, and 0.5f is passed
        // as the third argument, the same values JackBossRenderer uses.
        super(context, new class_572<>(context.method_32167(class_5602.field_27577)), 0.5f);
    }

    @Override
    public class_2960 method_3931(T entity) {
        // Looks up the entity's type in class_7923.field_41177 and keeps only the path of that id.
        // For example, a type registered as feudalrights:peasant gives
        // feudalrights:textures/entity/peasant.png. The namespace is always feudalrights, whatever
        // namespace the type was registered under.
        return class_2960.method_60655("feudalrights", "textures/entity/" + class_7923.field_41177.method_10221(entity.method_5864()).method_12832() + ".png");
    }
}
