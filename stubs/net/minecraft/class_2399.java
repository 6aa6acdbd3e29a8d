// Stand-in for Minecraft's class_2399 (LadderBlock): a non-solid block (climbing is not simulated).
package net.minecraft;

/**
 * Defines no FACING or WATERLOGGED property.
 */
public class class_2399 extends class_2248 {
    public class_2399(class_4970.class_2251 settings) { super(settings.method_22488()); }
}
