// Stand-in for Minecraft's class_2394 (ParticleEffect): a particle to show (particles are not drawn).
package net.minecraft;

/**
 * Declares no getType, unlike vanilla.
 */
public interface class_2394 {
}
