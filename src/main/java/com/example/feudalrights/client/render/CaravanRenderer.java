/*
 * A plain class_897 for CaravanEntity that returns one fixed texture for every caravan and sets
 * field_4673 in its constructor.
 */
package com.example.feudalrights.client.render;

import com.example.feudalrights.entity.CaravanEntity;

import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_897;

/**
 * Renderer of the caravan, pointing at its texture.
 */
public class CaravanRenderer extends class_897<CaravanEntity> {
    /**
     * Built once and shared, so method_3931 creates nothing per call.
     */
    private static final class_2960 TEXTURE = class_2960.method_60655("feudalrights", "textures/entity/caravan.png");

    public CaravanRenderer(class_5617.class_5618 context) {
        super(context);
        // 0.7f for the caravan, between the cannon's 0.8f and below the trebuchet's 1.2f.
        this.field_4673 = 0.7f;
    }

    @Override
    public class_2960 method_3931(CaravanEntity entity) { return TEXTURE; }
}
