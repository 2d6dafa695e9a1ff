/* Stand-in for Brigadier (not the real library): holds the command tree, parses a typed line and runs it. */
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>(null, null, s -> true) { };

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public CommandNode<S> getRoot() { return root; }

    /** Parses the line (without its leading slash) against the tree and runs the command it reaches. */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> args = new LinkedHashMap<>();
        CommandNode<S> node = root;
        while (true) {
            reader.skipWhitespace();
            if (!reader.canRead()) break;
            CommandNode<S> next = null;
            CommandSyntaxException failure = null;
            int start = reader.getCursor();
            // Children are tried in insertion order and the first that parses wins, with no
            // backtracking; Brigadier takes a literal whose word matches, otherwise tries every
            // argument child, and keeps the best parse.
            for (CommandNode<S> child : node.getChildren()) {
                if (!child.canUse(source)) continue;
                reader.setCursor(start);
                try {
                    if (child instanceof LiteralCommandNode<S> lit) {
                        if (reader.readUnquotedString().equals(lit.getLiteral())) { next = child; break; }
                    } else if (child instanceof ArgumentCommandNode<S, ?> arg) {
                        Object value = arg.getType().parse(reader);
                        if (reader.canRead() && !Character.isWhitespace(reader.peek())) {
                            throw new CommandSyntaxException("Expected whitespace to end one argument", reader);
                        }
                        args.put(arg.getName(), value);
                        next = child;
                        break;
                    }
                } catch (CommandSyntaxException e) {
                    if (failure == null) failure = e;
                }
            }
            if (next == null) {
                reader.setCursor(start);
                if (failure != null) throw failure;
                throw new CommandSyntaxException(node == root ? "Unknown command" : "Incorrect argument for command", reader);
            }
            node = next;
        }
        if (node == root || node.getCommand() == null) {
            throw new CommandSyntaxException(node == root ? "Unknown command" : "Unknown or incomplete command", reader);
        }
        return node.getCommand().run(new CommandContext<>(source, input, args));
    }
}
