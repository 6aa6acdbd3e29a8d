// Stand-in for Minecraft's class_2349 (FenceGateBlock): only tested with instanceof; no vanilla gate is placed here.
package net.minecraft;

/**
 * Defines no OPEN or FACING property, unlike vanilla.
 */
public class class_2349 extends class_2248 {
    public class_2349(class_4970.class_2251 settings) { super(settings.method_22488()); } // vanilla also takes a WoodType
}
