// Stand-in for Minecraft's class_3324 (PlayerManager): the online players and chat broadcasts.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    public List<class_3222> method_14571() { return players; } // getPlayerList

    public class_3222 method_14602(UUID id) { // getPlayer
        for (class_3222 p : players) if (p.method_5667().equals(id)) return p;
        return null;
    }

    public class_3222 method_14566(String name) { // getPlayer(name)
        for (class_3222 p : players) if (p.method_5477().getString().equalsIgnoreCase(name)) return p;
        return null;
    }

    /**
     * Minecraft also logs the message to the server console; this stub only sends it.
     */
    public void method_43514(class_2561 message, boolean overlay) { // broadcast
        for (class_3222 p : List.copyOf(players)) p.method_7353(message, overlay);
    }
}
