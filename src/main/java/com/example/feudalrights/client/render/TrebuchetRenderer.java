/*
 * A plain class_897 for TrebuchetEntity that returns one fixed texture for every trebuchet and
 * sets field_4673 in its constructor.
 */
package com.example.feudalrights.client.render;

import com.example.feudalrights.entity.TrebuchetEntity;

import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_897;

/**
 * Renderer of the trebuchet, pointing at its texture.
 */
public class TrebuchetRenderer extends class_897<TrebuchetEntity> {
    /**
     * Built once and shared, so method_3931 creates nothing per call.
     */
    private static final class_2960 TEXTURE = class_2960.method_60655("feudalrights", "textures/entity/trebuchet.png");

    public TrebuchetRenderer(class_5617.class_5618 context) {
        super(context);
        // 1.2f, the largest value among the siege renderers (cannon 0.8f, caravan 0.7f).
        this.field_4673 = 1.2f;
    }

    @Override
    public class_2960 method_3931(TrebuchetEntity entity) { return TEXTURE; }
}
