// Stand-in for Minecraft's class_746 (ClientPlayerEntity): the client's view of the joined server player, synced each client tick.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_746 extends class_742 {
    /** Host: the server player this client plays. */
    public final class_3222 serverPlayer;
    /** Host: messages shown to this client (chat and action bar). */
    public final List<String> messages = new ArrayList<>();
    private boolean creative, spectator;

    public class_746(class_638 world, class_3222 serverPlayer) {
        super(world, serverPlayer.method_5667(), serverPlayer.method_5477().getString());
        this.serverPlayer = serverPlayer;
        syncFrom(serverPlayer);
    }

    /** Host: copies position, rotation, sneaking, inventory (same stacks), selected slot, experience level and game mode. */
    public void syncFrom(class_3222 p) {
        method_5808(p.method_23317(), p.method_23318(), p.method_23321(), p.method_36454(), p.method_36455());
        method_5660(p.method_5715());
        field_7520 = p.field_7520;
        creative = p.method_7337();
        spectator = p.method_7325();
        class_1661 from = p.method_31548();
        for (int i = 0; i < from.method_5439(); i++) field_7514.method_5447(i, from.method_5438(i));
        field_7514.field_7545 = from.field_7545;
    }

    @Override public boolean method_7337() { return creative; }
    @Override public boolean method_7325() { return spectator; }

    /**
     * The overlay flag is ignored: action-bar and chat messages both go into messages and to
     * standard output, while the real client shows them in separate places.
     */
    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message.getString());
        System.out.println("[client] " + message.getString());
    }

    // Closing a handled screen closes the server player's handler.
    @Override
    public void method_7346() { serverPlayer.method_7346(); }
}
