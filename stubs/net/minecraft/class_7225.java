// Stand-in for Minecraft's class_7225 (RegistryWrapper): only the WrapperLookup type passed to NBT methods.
package net.minecraft;

public interface class_7225<T> {
    interface class_7874 { // WrapperLookup
    }
}
