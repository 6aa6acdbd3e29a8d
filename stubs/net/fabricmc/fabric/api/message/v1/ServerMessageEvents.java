// Stand-in for Fabric API's ServerMessageEvents: ALLOW_CHAT_MESSAGE may stop the chat broadcast.
package net.fabricmc.fabric.api.message.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_2556;
import net.minecraft.class_3222;
import net.minecraft.class_7471;

public final class ServerMessageEvents {
    public static final Event<AllowChatMessage> ALLOW_CHAT_MESSAGE = EventFactory.createArrayBacked(AllowChatMessage.class, ls -> (message, sender, params) -> {
        for (AllowChatMessage l : ls) if (!l.allowChatMessage(message, sender, params)) return false;
        return true;
    });

    public interface AllowChatMessage {
        boolean allowChatMessage(class_7471 message, class_3222 sender, class_2556.class_7602 params);
    }
}
