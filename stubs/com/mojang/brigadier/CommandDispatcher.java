// Stand-in for Brigadier's CommandDispatcher: registers command trees (merging roots) and parses and runs input.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, s -> true);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /** Parses the whole input (without a leading slash) and runs the matched command. */
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = parse(root, new StringReader(input), source, new LinkedHashMap<>());
        return context.getCommand().run(context);
    }

    private CommandContext<S> parse(CommandNode<S> node, StringReader reader, S source, Map<String, Object> args) throws CommandSyntaxException {
        if (!reader.canRead()) {
            if (node.getCommand() == null) throw StringReader.error("Unknown or incomplete command");
            return new CommandContext<>(source, args, node.getCommand());
        }
        CommandSyntaxException error = null;
        // Brigadier parses every usable candidate and ranks the results; this stub takes the first
        // child whose whole subtree parses and, if none does, rethrows the last error caught.
        for (CommandNode<S> child : candidates(node, reader)) {
            if (!child.canUse(source)) continue;
            int start = reader.getCursor();
            try {
                Object value = child.getType() == null ? null : child.getType().parse(reader);
                if (child.getType() == null) reader.setCursor(start + child.getName().length());
                if (reader.canRead()) {
                    if (reader.peek() != ' ') throw StringReader.error("Expected whitespace to end one argument, but found trailing data");
                    reader.skip();
                }
                Map<String, Object> childArgs = new LinkedHashMap<>(args);
                if (value != null) childArgs.put(child.getName(), value);
                return parse(child, reader, source, childArgs);
            } catch (CommandSyntaxException e) {
                error = e;
                reader.setCursor(start);
            }
        }
        if (error != null) throw error;
        throw StringReader.error(node == root ? "Unknown or incomplete command" : "Incorrect argument for command");
    }

    /** A literal child matching the next word wins; otherwise the argument children are tried in order. */
    private List<CommandNode<S>> candidates(CommandNode<S> node, StringReader reader) {
        String rest = reader.getRemaining();
        String word = rest.contains(" ") ? rest.substring(0, rest.indexOf(' ')) : rest;
        for (CommandNode<S> child : node.getChildren())
            if (child.getType() == null && child.getName().equals(word)) return List.of(child);
        return node.getChildren().stream().filter(c -> c.getType() != null).toList();
    }
}
