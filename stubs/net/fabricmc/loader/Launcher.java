// Stand-in for Fabric Loader's launcher: starts the mod, the host server and the client, then reads console lines.
package net.fabricmc.loader;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2170;
import net.minecraft.class_310;
import net.minecraft.server.MinecraftServer;

/**
 * Entrypoints must be plain class names with a no-argument constructor; Fabric Loader also accepts
 * adapter objects and field or method references.
 */
public final class Launcher {
    private static boolean initialised;

    public static void main(String[] args) throws Exception {
        start(Path.of(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                Console.run(line);
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
        stop();
    }

    /** Starts a game in this JVM: the mod's entrypoints (once), the server from saveDir, and "Steve" (an operator) with the client. */
    public static MinecraftServer start(Path saveDir) throws ReflectiveOperationException {
        if (!initialised) {
            new class_310();
            JsonArray main = GameClassLoader.modJson().getAsJsonObject("entrypoints").getAsJsonArray("main");
            JsonArray client = GameClassLoader.modJson().getAsJsonObject("entrypoints").getAsJsonArray("client");
            for (JsonElement e : main) ((ModInitializer) create(e.getAsString())).onInitialize();
            for (JsonElement e : client) ((ClientModInitializer) create(e.getAsString())).onInitializeClient();
            initialised = true;
        }
        Host.server = new MinecraftServer(saveDir);
        // Null is passed as the registry access, where Fabric hands the callback a real one.
        CommandRegistrationCallback.EVENT.invoker().register(Host.server.method_3734().method_9235(), null, class_2170.class_5364.field_25419);
        Host.join("Steve");
        return Host.server;
    }

    /** Saves the world into its folder and ends the game. */
    public static void stop() {
        Host.server.saveHost();
        Host.reset();
    }

    private static Object create(String className) throws ReflectiveOperationException {
        return Class.forName(className).getConstructor().newInstance();
    }
}
