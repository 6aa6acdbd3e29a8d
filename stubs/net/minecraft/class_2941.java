// Stand-in for Minecraft's class_2941 (TrackedDataHandler): the value type of a tracked field.
package net.minecraft;

public interface class_2941<T> {
}
