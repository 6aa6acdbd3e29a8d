// Stand-in for Fabric API's ClientPlayNetworking: payload receivers on the client and sends to the host server.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.loader.Host;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    public static void send(class_8710 payload) { Host.sendToServer(payload); }

    /** Host: runs the receiver of a payload that arrived from the server. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receiveHost(T payload) {
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479());
        class_310 client = class_310.method_1551();
        if (handler != null) handler.receive(payload, new Context(client, client.field_1724));
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    /**
     * Only client and player are offered; Fabric's Context also gives a response sender.
     */
    public record Context(class_310 client, class_746 player) {}
}
