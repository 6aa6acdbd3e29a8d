// Stand-in for Minecraft's MinecraftServer: one overworld, the players, a tick counter, the command manager and the save folder.
package net.minecraft.server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2170;
import net.minecraft.class_2487;
import net.minecraft.class_2520;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

public class MinecraftServer {
    private final class_2170 commandManager = new class_2170();
    private final class_3324 playerManager = new class_3324();
    private final Path saveFile;
    private final class_3218 overworld;
    private int ticks;

    /** Host: starts the server, reading the world and saved states from saveDir/world.dat when present. */
    public MinecraftServer(Path saveDir) {
        this.saveFile = saveDir.resolve("world.dat");
        this.overworld = new class_3218(this);
        if (Files.exists(saveFile)) {
            try (DataInputStream in = new DataInputStream(new GZIPInputStream(Files.newInputStream(saveFile)))) {
                overworld.readHost((class_2487) class_2520.readHost(in));
            } catch (IOException e) { throw new UncheckedIOException(e); }
        }
    }

    public class_3218 method_30002() { return overworld; } // getOverworld
    public class_3324 method_3760() { return playerManager; } // getPlayerManager
    public int method_3780() { return ticks; } // getTicks
    public class_2170 method_3734() { return commandManager; } // getCommandManager

    /** Host: one server tick. */
    public void tickHost() {
        ticks++;
        overworld.tickHost();
        // Only END_SERVER_TICK is invoked here; Fabric also raises START_SERVER_TICK before the
        // worlds tick, which this method does not call.
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** Host: writes the world and saved states into the save folder. */
    public void saveHost() {
        class_2487 nbt = new class_2487();
        overworld.writeHost(nbt);
        try {
            Files.createDirectories(saveFile.getParent());
            try (DataOutputStream out = new DataOutputStream(new GZIPOutputStream(Files.newOutputStream(saveFile)))) {
                class_2520.writeHost(nbt, out);
            }
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
