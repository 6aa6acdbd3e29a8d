/*
 * Gives each test a running game over a fresh temporary save folder and stops it afterwards.
 * Subclasses play by passing console lines to run. They read the results from each player's chat
 * and action-bar logs and from the text of the open screen. restart stops the game and then
 * repeats startGame over the same folder, so a test can check what the save keeps.
 */
package com.example.feudalrights;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.Console;
import net.fabricmc.loader.Host;
import net.fabricmc.loader.Launcher;
import net.minecraft.class_310;
import net.minecraft.class_3222;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the mod on the stand-in host for each test, as the launcher does, with "Steve" joined as
 * the client's player; tests play through the launcher's console lines.
 */
public abstract class GameTest {
    @TempDir
    protected Path save;
    protected class_3222 steve;

    @BeforeEach
    void startGame() throws Exception {
        Launcher.start(save);
        // Read after the launch because each start brings a new player object, and restart must
        // refresh this field.
        steve = Host.clientPlayer();
    }

    @AfterEach
    void stopGame() {
        // Stops only while Host.server is set, so a test that already stopped the game does not
        // stop it twice.
        if (Host.server != null) Launcher.stop();
    }

    /** Saves, stops and starts the game again over the same save folder. */
    protected void restart() throws Exception {
        Launcher.stop();
        // startGame reuses the same @TempDir folder, so the game loads what the stop just saved.
        startGame();
    }

    protected static void run(String... lines) {
        for (String line : lines) Console.run(line);
    }

    protected static void tick(int ticks) {
        run("tick " + ticks);
    }

    protected static class_3222 player(String name) {
        return Host.server.method_3760().method_14566(name);
    }

    protected static String lastChat(class_3222 player) {
        return last(player.chatLog);
    }

    protected static String lastActionBar(class_3222 player) {
        return last(player.actionBarLog);
    }

    protected static String screen() {
        return class_310.method_1551().screenHost();
    }

    /** The open screen draws this text once a frame: its window is not drawn twice. */
    protected static void assertDrawnOnce(String text) {
        String s = screen();
        // contains together with indexOf equal to lastIndexOf means the text occurs exactly once;
        // the whole screen text is the failure message.
        assertTrue(s.contains(text) && s.indexOf(text) == s.lastIndexOf(text), s);
    }

    private static String last(List<String> log) {
        // An empty log gives an empty string rather than failing on get(-1).
        return log.isEmpty() ? "" : log.get(log.size() - 1);
    }
}
