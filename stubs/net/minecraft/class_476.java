// Stand-in for Minecraft's class_476 (GenericContainerScreen): a container's slots over the player's inventory.
package net.minecraft;

public class class_476 extends class_465<class_1707> {
    /**
     * Keeps the default height of 166, unlike Minecraft, which sets it to 114 plus 18 per row.
     */
    public class_476(class_1707 handler, class_1661 inventory, class_2561 title) { super(handler, inventory, title); }

    @Override protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {}
}
