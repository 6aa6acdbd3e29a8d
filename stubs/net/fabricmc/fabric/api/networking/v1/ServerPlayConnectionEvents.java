// Stand-in for Fabric API's ServerPlayConnectionEvents: JOIN is fired when a player joins the host server.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayConnectionEvents {
    public static final Event<Join> JOIN = EventFactory.createArrayBacked(Join.class, ls -> (handler, sender, server) -> {
        for (Join l : ls) l.onPlayReady(handler, sender, server);
    });

    public interface Join {
        void onPlayReady(class_3244 handler, PacketSender sender, MinecraftServer server);
    }
}
