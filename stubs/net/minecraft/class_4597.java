// Stand-in for Minecraft's class_4597 (VertexConsumerProvider): passed to renderers, never drawn to.
package net.minecraft;

/**
 * Lacks Minecraft's getBuffer method.
 */
public interface class_4597 {
}
