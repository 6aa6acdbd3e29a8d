// Stand-in for Minecraft's class_1832 (ToolMaterial): durability and attack bonus of a tool tier.
package net.minecraft;

public interface class_1832 {
    int method_8025();

    float method_8028();
}
