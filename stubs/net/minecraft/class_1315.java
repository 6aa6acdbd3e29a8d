// Stand-in for Minecraft's class_1315 (EntityData): per-group spawn data passed through initialize.
package net.minecraft;

public interface class_1315 {
}
