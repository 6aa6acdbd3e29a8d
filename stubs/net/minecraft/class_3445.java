// Stand-in for Minecraft's class_3445 (Stat): a counter key, one per stat type and value.
package net.minecraft;

public class class_3445<T> {
    class_3445() {}
}
