// Stand-in for Minecraft's class_2940 (TrackedData): the key of one tracked entity field.
package net.minecraft;

public final class class_2940<T> {
    class_2940() {}
}
