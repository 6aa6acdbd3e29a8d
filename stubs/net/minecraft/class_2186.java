// Stand-in for Minecraft's class_2186 (EntityArgumentType): a player argument (a name, or @s / @p for the sender).
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2186 implements ArgumentType<String> {
    public static class_2186 method_9305() { return new class_2186(); } // player

    public static class_3222 method_9315(CommandContext<class_2168> context, String name) throws CommandSyntaxException { // getPlayer
        String target = context.getArgument(name, String.class);
        class_2168 source = context.getSource();
        // Both @s and @p mean the sender here, though vanilla's @p picks the nearest player. Other
        // selectors such as @r are looked up as names and fail.
        if (target.equals("@s") || target.equals("@p")) return source.method_9207();
        class_3222 player = source.method_9211().method_3760().method_14566(target);
        if (player == null) throw StringReader.error("No player was found");
        return player;
    }

    @Override public String parse(StringReader reader) throws CommandSyntaxException {
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            return "@" + reader.readUnquotedString();
        }
        String name = reader.readUnquotedString();
        if (name.isEmpty()) throw StringReader.error("Expected a player name");
        return name;
    }
}
