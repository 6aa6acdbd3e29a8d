// Stand-in for Minecraft's class_922 (LivingEntityRenderer): an entity renderer built with a model (not drawn).
package net.minecraft;

public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> {
    /**
     * The model is dropped, unlike Minecraft, which keeps it for drawing.
     */
    public class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.field_4673 = shadowRadius;
    }
}
