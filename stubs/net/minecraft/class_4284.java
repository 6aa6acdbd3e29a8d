// Stand-in for Minecraft's class_4284 (DataFixTypes): only named (as null) by PersistentState.Type.
package net.minecraft;

/**
 * No constants here, unlike Minecraft's DataFixTypes.
 */
public enum class_4284 {}
