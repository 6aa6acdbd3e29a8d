// Stand-in for Minecraft's class_1831 (ToolItem): an item made of a tool material, damageable by its durability.
package net.minecraft;

public class class_1831 extends class_1792 {
    public class_1831(class_1832 material, class_1792.class_1793 settings) {
        super(settings.method_57349(material.method_8025()));
    }
}
