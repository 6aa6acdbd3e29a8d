// Stand-in for Fabric API's KeyBindingHelper: registers key bindings (every binding is known to the host once built).
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;
import net.minecraft.class_3675;

public final class KeyBindingHelper {
    /**
     * Fabric also records the binding and throws on a duplicate.
     */
    public static class_304 registerKeyBinding(class_304 binding) { return binding; }

    public static class_3675.class_306 getBoundKeyOf(class_304 binding) { return binding.method_1429(); }
}
