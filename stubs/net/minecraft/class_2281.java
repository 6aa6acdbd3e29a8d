// Stand-in for Minecraft's class_2281 (ChestBlock): only tested with instanceof; without storage here it opens no screen (createScreenHandlerFactory is null).
package net.minecraft;

public class class_2281 extends class_2248 {
    public class_2281(class_4970.class_2251 settings) { super(settings.method_22488()); } // vanilla also takes the BlockEntityType supplier
}
