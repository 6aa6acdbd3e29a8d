// Stand-in for Minecraft's class_3213 (ServerBossBar): a boss bar with its viewing players.
package net.minecraft;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class class_3213 extends class_1259 {
    private final Set<class_3222> players = new LinkedHashSet<>();

    public class_3213(class_2561 name, class_1259.class_1260 color, class_1259.class_1261 style) { super(UUID.randomUUID(), name, color, style); }

    public void method_14088(class_3222 player) { players.add(player); } // addPlayer
    public void method_14089(class_3222 player) { players.remove(player); } // removePlayer
    public void method_14094() { players.clear(); } // clearPlayers
    public Collection<class_3222> method_14092() { return Collections.unmodifiableCollection(players); } // getPlayers
    /**
     * Does nothing in this stub, unlike Minecraft, which stores the flag and shows or hides the
     * bar for its players.
     */
    public void method_14091(boolean visible) { } // setVisible
}
