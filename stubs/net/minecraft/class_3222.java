// Stand-in for Minecraft's class_3222 (ServerPlayerEntity): an offline-mode player with game mode, permission level, a recorded chat/action-bar log, teleports and screens opened through the host.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.Set;
import java.util.UUID;
import net.fabricmc.loader.Host;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final List<String> chatLog = new ArrayList<>();
    public final List<String> actionBarLog = new ArrayList<>();
    public final class_3225 field_13974 = new class_3225(this); // interactionManager
    public int permissionLevel;
    private final MinecraftServer server;
    private class_1934 gameMode = class_1934.field_9215;

    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(world, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        this.server = server;
    }

    @Override public MinecraftServer method_5682() { return server; }
    public class_3218 method_51469() { return (class_3218) method_37908(); } // getServerWorld
    /**
     * Compares a stored field here, where Minecraft asks the server for the permission level of
     * the player's profile.
     */
    @Override public boolean method_5687(int level) { return permissionLevel >= level; }
    @Override public boolean method_7337() { return gameMode == class_1934.field_9220; }
    @Override public boolean method_7325() { return gameMode == class_1934.field_9219; }

    public boolean method_7336(class_1934 mode) { // changeGameMode
        if (mode == gameMode) return false;
        gameMode = mode;
        return true;
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        String text = message.getString();
        (overlay ? actionBarLog : chatLog).add(text);
        System.out.println("[" + method_5477().getString() + "] " + (overlay ? "action bar: " : "chat: ") + text);
    }

    public void method_14251(class_3218 world, double x, double y, double z, float yaw, float pitch) { // teleport
        method_48105(world, x, y, z, Set.of(), yaw, pitch);
    }

    @Override
    public OptionalInt method_17355(class_3908 factory) {
        Host.openScreen(this, factory);
        return field_7512 == null ? OptionalInt.empty() : OptionalInt.of(field_7512.field_7763);
    }

    @Override
    public void method_7346() { Host.closeScreen(this); }

    /**
     * A dead player's copy keeps nothing here, whereas Minecraft also keeps items and experience
     * under the keepInventory rule or for a spectator.
     */
    public void method_14203(class_3222 oldPlayer, boolean alive) { // copyFrom (respawn): a living copy keeps items and experience
        if (alive) {
            for (int i = 0; i < field_7514.method_5439(); i++) field_7514.method_5447(i, oldPlayer.field_7514.method_5438(i));
            method_6033(oldPlayer.method_6032());
            field_7520 = oldPlayer.field_7520;
            field_7495 = oldPlayer.field_7495;
        }
        chatLog.addAll(oldPlayer.chatLog);
        actionBarLog.addAll(oldPlayer.actionBarLog);
        permissionLevel = oldPlayer.permissionLevel;
        gameMode = oldPlayer.gameMode;
    }
}
