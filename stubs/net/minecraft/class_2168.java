// Stand-in for Minecraft's class_2168 (ServerCommandSource): who runs a command (a player, or the console when null).
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final class_3222 player;

    /** Host: a source for the player, or for the console (permission level 4) when player is null. */
    public class_2168(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.player = player;
    }

    public MinecraftServer method_9211() { return server; } // getServer
    public class_3222 method_44023() { return player; } // getPlayer (null for the console)

    public class_3222 method_9207() throws CommandSyntaxException { // getPlayerOrThrow
        if (player == null) throw new CommandSyntaxException(class_2561.method_43470("A player is required to run this command here"));
        return player;
    }

    public class_3218 method_9225() { return player != null ? player.method_51469() : server.method_30002(); } // getWorld
    public boolean method_9259(int level) { return (player != null ? player.permissionLevel : 4) >= level; } // hasPermissionLevel

    /**
     * broadcastToOps is ignored here, while vanilla also echoes the feedback to operators when it
     * is true.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) { send(feedback.get()); } // sendFeedback
    /**
     * Errors go out uncoloured; vanilla formats them red.
     */
    public void method_9213(class_2561 message) { send(message); } // sendError

    private void send(class_2561 message) {
        if (player != null) player.method_7353(message, false);
        else System.out.println("[console] " + message.getString());
    }
}
