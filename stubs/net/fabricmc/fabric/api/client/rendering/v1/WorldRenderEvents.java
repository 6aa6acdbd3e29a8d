// Stand-in for Fabric API's WorldRenderEvents: AFTER_TRANSLUCENT, fired once per client tick by class_310.tickHost.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;

/**
 * Only AFTER_TRANSLUCENT exists; Fabric defines the other render stages too.
 */
public final class WorldRenderEvents {
    public static final Event<AfterTranslucent> AFTER_TRANSLUCENT = EventFactory.createArrayBacked(AfterTranslucent.class, ls -> context -> {
        for (AfterTranslucent l : ls) l.afterTranslucent(context);
    });

    @FunctionalInterface
    public interface AfterTranslucent { void afterTranslucent(WorldRenderContext context); }
}
