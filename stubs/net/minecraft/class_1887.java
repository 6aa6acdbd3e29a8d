// Stand-in for Minecraft's class_1887 (Enchantment): only an identity here; levels live on the stack.
package net.minecraft;

public final class class_1887 {
}
