/*
 * A plain class_897 for CannonEntity that returns one fixed texture for every cannon and sets
 * field_4673 in its constructor.
 */
package com.example.feudalrights.client.render;

import com.example.feudalrights.entity.CannonEntity;

import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_897;

/**
 * Renderer of the cannon, pointing at its texture.
 */
public class CannonRenderer extends class_897<CannonEntity> {
    /**
     * Built once and shared, so method_3931 creates nothing per call.
     */
    private static final class_2960 TEXTURE = class_2960.method_60655("feudalrights", "textures/entity/cannon.png");

    public CannonRenderer(class_5617.class_5618 context) {
        super(context);
        // 0.8f for the cannon; the caravan renderer uses 0.7f and the trebuchet renderer 1.2f.
        this.field_4673 = 0.8f;
    }

    @Override
    public class_2960 method_3931(CannonEntity entity) { return TEXTURE; }
}
