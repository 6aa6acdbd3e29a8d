// Stand-in for Minecraft's class_910 (HorseEntityRenderer).
package net.minecraft;

public class class_910 extends class_897<class_1498> {
    public class_910(class_5617.class_5618 context) { super(context); }

    /**
     * Always the brown texture, whatever the horse's color, unlike Minecraft.
     */
    @Override
    public class_2960 method_3931(class_1498 entity) { return class_2960.method_60654("textures/entity/horse/horse_brown.png"); }
}
