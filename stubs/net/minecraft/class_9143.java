// Stand-in for Minecraft's class_9143 (ValueFirstEncoder): an encoder taking the value first, e.g. a payload's write method.
package net.minecraft;

@FunctionalInterface
public interface class_9143<O, T> {
    void encode(T value, O buf);
}
