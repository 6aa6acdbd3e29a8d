// Stand-in for Minecraft's class_1569 (Monster): marker for hostile creatures.
package net.minecraft;

public interface class_1569 {
}
