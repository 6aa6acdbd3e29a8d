// Stand-in for Fabric Loader's side of the game: glue between the host server, its players, the client, screens and payloads.
package net.fabricmc.loader;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;
import net.minecraft.class_3908;
import net.minecraft.class_3917;
import net.minecraft.class_3929;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;
import java.util.UUID;

public final class Host {
    public static MinecraftServer server;
    private static UUID clientId;
    private static int syncId;

    /** The server player the client plays (the first one joined), or null. */
    public static class_3222 clientPlayer() {
        return server == null || clientId == null ? null : server.method_3760().method_14602(clientId);
    }

    /** The client's player when the given server player is the one the client plays, else null. */
    public static class_1657 clientPlayerOf(class_3222 player) {
        class_310 client = class_310.method_1551();
        return clientId != null && client != null && player.method_5667().equals(clientId) ? client.field_1724 : null;
    }

    /** A player joins; the first one (an operator) gets the client. */
    public static class_3222 join(String name) {
        class_3324 players = server.method_3760();
        class_3222 player = new class_3222(server, server.method_30002(), name);
        player.method_5814(0.5, 64, 0.5); // the world spawn, on the flat world's grass
        if (clientId == null) {
            player.permissionLevel = 4;
            clientId = player.method_5667();
            class_310 client = class_310.method_1551();
            client.field_1687 = new class_638(server.method_30002());
            client.field_1724 = new class_746(client.field_1687, player);
        }
        players.method_14571().add(player);
        server.method_30002().method_8649(player);
        players.method_43514(class_2561.method_43470("§e" + name + " joined the game"), false);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(player), payload -> sendToClient(player, payload), server);
        return player;
    }

    /** The client reconnects as another joined player: its screen closes and the join sync runs for that player. */
    public static void switchClient(class_3222 player) {
        closeScreen(clientPlayer());
        clientId = player.method_5667();
        class_310.method_1551().field_1724 = new class_746(class_310.method_1551().field_1687, player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(player), payload -> sendToClient(player, payload), server);
    }

    /** The player respawns as a new player object (vanilla's death respawn, alive = false). */
    public static class_3222 respawn(class_3222 old) {
        class_3222 fresh = new class_3222(server, server.method_30002(), old.method_5477().getString());
        fresh.method_14203(old, false);
        // The player always lands on this fixed spot. Vanilla respawns at the player's bed or
        // respawn anchor when one is set, and otherwise near the world spawn.
        fresh.method_5814(0.5, 64, 0.5);
        ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(old, fresh, false);
        old.method_31472();
        server.method_3760().method_14571().replaceAll(p -> p == old ? fresh : p);
        server.method_30002().method_8649(fresh);
        if (clientPlayerOf(fresh) != null) class_310.method_1551().field_1724 = new class_746(class_310.method_1551().field_1687, fresh);
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(old, fresh, false);
        return fresh;
    }

    /** One game tick: the server, then the client. */
    public static void tick() {
        server.tickHost();
        if (clientId != null) class_310.method_1551().tickHost();
    }

    /** Copies the server player's state to the client's player. */
    public static void syncClient() {
        class_310 client = class_310.method_1551();
        if (client != null && client.field_1724 != null) client.field_1724.syncFrom(client.field_1724.serverPlayer);
    }

    /** Opens a handled screen: the server handler from the factory, the client handler and screen from its type. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void openScreen(class_3222 player, class_3908 factory) {
        if (player.field_7512 != null) closeScreen(player);
        syncId = syncId % 100 + 1;
        class_1703 handler = factory.createMenu(syncId, player.method_31548(), player);
        if (handler == null) return;
        player.field_7512 = handler;
        class_1657 client = clientPlayerOf(player);
        if (client == null) return;
        class_3917<?> type = handler.method_17358();
        Object data = null;
        if (factory instanceof ExtendedScreenHandlerFactory ext) data = roundTrip(((ExtendedScreenHandlerType) type).getPacketCodec(), ext.getScreenOpeningData(player));
        class_1703 clientHandler = type.createHost(syncId, client.method_31548(), data);
        client.field_7512 = clientHandler;
        class_310.method_1551().method_1507(class_3929.createHost(type, clientHandler, client.method_31548(), factory.method_5476()));
        syncClient();
    }

    /** Closes the player's handled screen on the server and, for the client's player, on the client. */
    public static void closeScreen(class_3222 player) {
        class_1703 handler = player.field_7512;
        // Vanilla never leaves the current handler null; it returns to the player's own inventory
        // handler. Here null stands for no open screen, and openScreen checks for it.
        player.field_7512 = null;
        if (handler != null) handler.method_7595(player);
        class_1657 client = clientPlayerOf(player);
        if (client == null) return;
        client.field_7512 = null;
        class_310.method_1551().method_1507(null);
    }

    public static void sendToClient(class_3222 player, class_8710 payload) {
        class_8710 received = roundTrip(PayloadTypeRegistry.playS2C().codecHost(payload), payload);
        // Payloads for any player but the client's are still encoded and decoded, then dropped,
        // because only one client exists. Fabric sends them to that player's own connection.
        if (clientPlayerOf(player) != null) ClientPlayNetworking.receiveHost(received);
    }

    public static void sendToServer(class_8710 payload) {
        class_8710 received = roundTrip(PayloadTypeRegistry.playC2S().codecHost(payload), payload);
        class_3222 player = clientPlayer();
        if (player != null) ServerPlayNetworking.receiveHost(received, player);
    }

    /** Encodes the value to bytes and decodes it back through the codec; every byte must be read. */
    public static <T> T roundTrip(class_9139<? super class_9129, T> codec, T value) {
        class_9129 out = new class_9129(), in = new class_9129();
        codec.encode(out, value);
        while (out.readableBytes() > 0) in.writeByte(out.readByte());
        T decoded = codec.decode(in);
        if (in.readableBytes() > 0) throw new IllegalStateException(in.readableBytes() + " bytes left after decoding " + value);
        return decoded;
    }

    /** Host reset after a stop. */
    static void reset() {
        server = null;
        clientId = null;
        class_310 client = class_310.method_1551();
        client.field_1755 = null;
        client.field_1724 = null;
        client.field_1687 = null;
    }
}
