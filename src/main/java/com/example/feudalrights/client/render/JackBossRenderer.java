/*
 * A class_951 over class_572 for JackBossEntity, built like HumanoidRenderer but with one fixed
 * texture instead of one derived from the registry id.
 */
package com.example.feudalrights.client.render;

import com.example.feudalrights.entity.JackBossEntity;

import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_951;

/**
 * Player-shaped renderer of the Jack boss, pointing at its texture.
 */
public class JackBossRenderer extends class_951<JackBossEntity, class_572<JackBossEntity>> {
    /**
     * A fixed path, so the boss's texture name is not tied to its registry id.
     */
    private static final class_2960 TEXTURE = class_2960.method_60655("feudalrights", "textures/entity/jack_boss.png");

    public JackBossRenderer(class_5617.class_5618 context) {
        // The same model part and 0.5f as HumanoidRenderer, so the boss is shaped like the other
        // humanoids.
        super(context, new class_572<>(context.method_32167(class_5602.field_27577)), 0.5f);
    }

    @Override
    public class_2960 method_3931(JackBossEntity entity) { return TEXTURE; }
}
