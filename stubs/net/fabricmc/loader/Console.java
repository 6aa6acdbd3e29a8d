// Stand-in for the game's input: one console line is one player action, chat message, command or client input.
package net.fabricmc.loader;

import java.util.Arrays;
import java.util.List;
import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2556;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3225;
import net.minecraft.class_3730;
import net.minecraft.class_7471;
import net.minecraft.class_7923;
import net.minecraft.class_9334;

public final class Console {
    /** Runs one line as the client's player. */
    public static void run(String line) { run(Host.clientPlayer(), line.trim()); }

    static void run(class_3222 p, String line) {
        if (line.isEmpty()) return;
        if (line.startsWith("/")) { command(p, line.substring(1)); Host.syncClient(); return; }
        String[] a = line.split("\\s+");
        String rest = line.substring(a[0].length()).trim();
        class_310 client = class_310.method_1551();
        String name = p.method_5477().getString();
        switch (a[0]) {
            case "join" -> Host.join(a[1]);
            case "client" -> Host.switchClient(player(a[1]));
            case "as" -> { String[] s = rest.split("\\s+", 2); run(player(s[0]), s.length > 1 ? s[1] : ""); }
            case "slot" -> p.method_31548().field_7545 = Integer.parseInt(a[1]);
            case "offhand" -> { class_1799 main = p.method_6047(); p.method_6122(class_1268.field_5808, p.method_6079()); p.method_6122(class_1268.field_5810, main); }
            case "sneak" -> { p.method_5660(!p.method_5715()); System.out.println("[" + name + "] sneaking: " + p.method_5715()); }
            case "use" -> {
                if (a.length == 1) class_3225.useItemHost(p);
                else if (a[1].startsWith("@")) class_3225.useEntityHost(p, entity(p, a[1]));
                else class_3225.useBlockHost(p, pos(p, a, 1));
            }
            case "attack" -> {
                if (a[1].startsWith("@")) class_3225.attackEntityHost(p, entity(p, a[1]));
                else class_3225.attackBlockHost(p, pos(p, a, 1));
            }
            case "mine" -> {
                class_2338 pos = pos(p, a, 1);
                int ticks = class_3225.mineHost(p, pos);
                System.out.println("[" + name + "] " + (ticks < 0 ? "could not mine " + at(pos) : "mined " + at(pos) + " in " + ticks + " ticks"));
            }
            case "pearl" -> { class_3225.pearlHost(p, pos(p, a, 1)); System.out.println("[" + name + "] is at " + at(p.method_24515())); }
            case "teleport" -> {
                boolean moved = p.method_6082(coord(p, a[1], 0), coord(p, a[2], 1), coord(p, a[3], 2), true);
                System.out.println("[" + name + "] teleport " + (moved ? "done" : "refused") + ", at " + at(p.method_24515()));
            }
            case "respawn" -> Host.respawn(p);
            case "tick" -> { for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) Host.tick(); }
            case "forward" -> { // holds the forward key for N ticks: a ridden ram or horse moves
                p.field_6250 = 1;
                for (int i = Integer.parseInt(a[1]); i > 0; i--) Host.tick();
                p.field_6250 = 0;
            }
            case "key" -> client.pressKeyHost(a[1]);
            case "screen" -> System.out.println(client.screenHost());
            case "click" -> {
                if (a.length >= 3 && a[1].matches("-?[\\d.]+") && a[2].matches("-?[\\d.]+")) {
                    List<String> opts = Arrays.asList(a).subList(3, a.length);
                    int mods = (opts.contains("shift") ? 1 : 0) | (opts.contains("ctrl") ? 2 : 0) | (opts.contains("alt") ? 4 : 0);
                    client.clickHost(Double.parseDouble(a[1]), Double.parseDouble(a[2]), opts.contains("right") ? 1 : 0, mods);
                } else client.clickHost(rest);
            }
            case "scroll" -> client.scrollHost(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
            case "type" -> client.typeHost(rest.replace("\\b", "\b")); // a written \b is a backspace
            case "slotclick" -> client.slotClickHost(Integer.parseInt(a[1]), a.length > 2 && a[2].equals("shift"));
            case "close" -> client.closeHost();
            case "hud" -> System.out.println(client.hudHost());
            case "tooltip" -> client.tooltipHost(client.field_1724.method_6047()).forEach(System.out::println);
            default -> chat(p, line);
        }
        Host.syncClient();
    }

    /** Chat: ALLOW_CHAT_MESSAGE may stop the vanilla broadcast. */
    static void chat(class_3222 p, String text) {
        if (ServerMessageEvents.ALLOW_CHAT_MESSAGE.invoker().allowChatMessage(new class_7471(text), p, new class_2556.class_7602()))
            Host.server.method_3760().method_43514(class_2561.method_43470("<" + p.method_5477().getString() + "> " + text), false);
    }

    /** A command as the player: the operator's host commands, else the Brigadier dispatcher. */
    static void command(class_3222 p, String cmd) {
        // An item's custom name, as vanilla's /give takes it: minecraft:written_book[custom_name='"Holy Book"']
        java.util.regex.Matcher named = java.util.regex.Pattern.compile("\\[(minecraft:)?custom_name='\"(.*?)\"'\\]").matcher(cmd);
        String customName = named.find() ? named.group(2) : null;
        if (customName != null) cmd = named.replaceFirst("");
        String[] a = cmd.split("\\s+");
        if (!List.of("give", "setblock", "summon", "tp", "gamemode", "time", "xp").contains(a[0])) {
            Host.server.method_3734().method_44252(new class_2168(Host.server, p), cmd);
            return;
        }
        try {
            if (p.permissionLevel < 2) throw new IllegalArgumentException("Unknown or incomplete command");
            hostCommand(p, a, customName);
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            p.method_7353(class_2561.method_43470(e instanceof IndexOutOfBoundsException ? "Unknown or incomplete command" : e.getMessage()), false);
        }
    }

    private static void hostCommand(class_3222 p, String[] a, String customName) {
        class_3218 world = p.method_51469();
        switch (a[0]) {
            case "give" -> {
                // Vanilla /give always needs a target. Here a missing or numeric third word gives
                // the item to the sender, and the target must be one player's name rather than a
                // selector.
                boolean target = a.length > 2 && !a[2].matches("\\d+");
                class_3222 to = target ? player(a[1]) : p;
                class_1792 item = known(class_7923.field_41178.method_10223(class_2960.method_60654(a[target ? 2 : 1])), a[target ? 2 : 1]);
                int count = a.length > (target ? 3 : 2) ? Integer.parseInt(a[target ? 3 : 2]) : 1;
                class_1799 stack = new class_1799(item, count);
                if (customName != null) stack.method_57379(class_9334.field_49631, class_2561.method_43470(customName));
                to.method_31548().method_7398(stack);
                feedback(p, "Gave " + count + " " + item + " to " + to.method_5477().getString());
            }
            case "setblock" -> {
                class_2338 pos = pos(p, a, 1);
                // Vanilla /setblock also takes a destroy, keep or replace mode after the block;
                // any such word is ignored here.
                world.method_8501(pos, known(class_2680.parseHost(a[4]), a[4]));
                feedback(p, "Changed the block at " + at(pos));
            }
            case "summon" -> {
                class_1299<?> type = known(class_7923.field_41177.method_10223(class_2960.method_60654(a[1])), a[1]);
                class_1297 e = type.method_5883(world);
                e.method_5808(a.length > 4 ? coord(p, a[2], 0) : p.method_23317(), a.length > 4 ? coord(p, a[3], 1) : p.method_23318(), a.length > 4 ? coord(p, a[4], 2) : p.method_23321(), 0, 0);
                if (e instanceof class_1308 mob) mob.method_5943(world, world.method_8404(e.method_24515()), class_3730.field_16462, null); // as vanilla, a summoned mob is initialized
                world.method_8649(e);
                feedback(p, "Summoned new " + a[1]);
            }
            case "tp" -> {
                class_3222 who = a.length == 3 || a.length == 5 ? player(a[1]) : p;
                int i = a.length == 3 || a.length == 5 ? 2 : 1;
                class_3222 dest = a.length - i == 1 ? player(a[i]) : null;
                // Relative ~ coordinates count from the teleported player here, while vanilla /tp
                // counts them from the command's source. Vanilla's trailing rotation arguments are
                // not read.
                double x = dest != null ? dest.method_23317() : coord(who, a[i], 0), y = dest != null ? dest.method_23318() : coord(who, a[i + 1], 1), z = dest != null ? dest.method_23321() : coord(who, a[i + 2], 2);
                who.method_14251(world, x, y, z, who.method_36454(), who.method_36455());
                feedback(p, "Teleported " + who.method_5477().getString() + " to " + x + ", " + y + ", " + z);
            }
            case "gamemode" -> {
                // Vanilla /gamemode rejects an unknown mode name. Here any other word takes the
                // default branch and is echoed in the feedback as typed.
                class_1934 mode = switch (a[1]) {
                    case "creative" -> class_1934.field_9220;
                    case "adventure" -> class_1934.field_9216;
                    case "spectator" -> class_1934.field_9219;
                    default -> class_1934.field_9215;
                };
                class_3222 who = a.length > 2 ? player(a[2]) : p;
                who.method_7336(mode);
                feedback(p, "Set " + who.method_5477().getString() + "'s game mode to " + a[1]);
            }
            case "xp" -> { // /xp add PLAYER N [points|levels]: experience is the wand's and the grimoire's mana
                if (!a[1].equals("add")) throw new IllegalArgumentException("Only /xp add is supported");
                boolean levels = a.length > 4 && a[4].equals("levels");
                if (levels) player(a[2]).method_7316(Integer.parseInt(a[3]));
                else player(a[2]).method_7255(Integer.parseInt(a[3]));
                feedback(p, "Gave " + a[3] + " experience " + (levels ? "levels" : "points") + " to " + a[2]);
            }
            case "time" -> {
                if (!a[1].equals("add")) throw new IllegalArgumentException("Only /time add is supported");
                // Vanilla /time add changes the time of every world on the server; this changes
                // only the sender's world.
                world.method_29199(world.method_8532() + Long.parseLong(a[2]));
                feedback(p, "Set the time to " + world.method_8532());
            }
        }
    }

    private static void feedback(class_3222 p, String text) { p.method_7353(class_2561.method_43470(text), false); }

    private static class_3222 player(String name) {
        class_3222 p = Host.server.method_3760().method_14566(name);
        if (p == null) throw new IllegalArgumentException("No player was found: " + name);
        return p;
    }

    private static <T> T known(T value, String id) {
        if (value == null) throw new IllegalArgumentException("Unknown id: " + id);
        return value;
    }

    /** @NAME: that player; @TYPE (e.g. @guard, @minecraft:villager): the nearest entity of that type. */
    private static class_1297 entity(class_3222 p, String selector) {
        String want = selector.substring(1);
        class_3222 named = Host.server.method_3760().method_14566(want);
        if (named != null) return named;
        class_238 box = new class_238(p.method_23317() - 512, -512, p.method_23321() - 512, p.method_23317() + 512, 512, p.method_23321() + 512);
        class_1297 best = null;
        for (class_1297 e : p.method_51469().method_8390(class_1297.class, box, e -> e != p)) {
            class_2960 type = class_7923.field_41177.method_10221(e.method_5864());
            if ((type.toString().equals(want) || type.method_12832().equals(want)) && (best == null || p.method_5858(e) < p.method_5858(best))) best = e;
        }
        if (best == null) throw new IllegalArgumentException("No entity was found: " + selector);
        return best;
    }

    // Coordinates: numbers, or ~ / ~N relative to the player.
    private static double coord(class_3222 p, String s, int axis) {
        double base = axis == 0 ? p.method_23317() : axis == 1 ? p.method_23318() : p.method_23321();
        return s.startsWith("~") ? base + (s.length() > 1 ? Double.parseDouble(s.substring(1)) : 0) : Double.parseDouble(s);
    }

    private static class_2338 pos(class_3222 p, String[] a, int i) {
        return class_2338.method_49637(coord(p, a[i], 0), coord(p, a[i + 1], 1), coord(p, a[i + 2], 2));
    }

    private static String at(class_2338 pos) { return pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260(); }
}
