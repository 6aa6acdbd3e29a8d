// Stand-in for Minecraft's class_2400 (SimpleParticleType): a particle type without options.
package net.minecraft;

/**
 * Not a ParticleType and has no alwaysShow flag, unlike vanilla.
 */
public class class_2400 implements class_2394 {
}
