// Stand-in for Fabric API's FabricItemGroupEntries: the entries of a creative tab; added stacks are dropped (tabs are not shown).
package net.fabricmc.fabric.api.itemgroup.v1;

import net.minecraft.class_1761;
import net.minecraft.class_1799;

public class FabricItemGroupEntries implements class_1761.class_7704 {
    /**
     * Fabric's own add puts the stack into the tab's list; this body ignores the stack.
     */
    @Override
    public void method_45420(class_1799 stack) { }
}
