// Stand-in for Minecraft's class_7157 (CommandRegistryAccess): passed to command registration.
package net.minecraft;

public interface class_7157 extends class_7225.class_7874 {
}
