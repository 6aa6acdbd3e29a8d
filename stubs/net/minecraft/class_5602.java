// Stand-in for Minecraft's class_5602 (EntityModelLayers): the player model layer.
package net.minecraft;

public class class_5602 {
    public static final class_5601 field_27577 = new class_5601(class_2960.method_60654("player"), "main");
}
