// Stand-in for Fabric API's WorldRenderContext: what a world render hook gets (matrices, camera).
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_4184;
import net.minecraft.class_4587;

/**
 * Fabric's context exposes many more accessors.
 */
public interface WorldRenderContext {
    class_4587 matrixStack();
    class_4184 camera();
}
