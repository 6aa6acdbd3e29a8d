// Stand-in for Minecraft's class_1291 (StatusEffect): an effect kind; what it does is handled by LivingEntity.
package net.minecraft;

public class class_1291 {
}
