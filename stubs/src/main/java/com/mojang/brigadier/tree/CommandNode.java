/* Stand-in for Brigadier (not the real library): a node of the command tree. */
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public abstract class CommandNode<S> {
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private final String name;
    private final Command<S> command;
    private final Predicate<S> requirement;

    protected CommandNode(String name, Command<S> command, Predicate<S> requirement) {
        this.name = name;
        this.command = command;
        this.requirement = requirement;
    }

    public String getName() { return name; }
    public Command<S> getCommand() { return command; }
    public Collection<CommandNode<S>> getChildren() { return children.values(); }
    public CommandNode<S> getChild(String name) { return children.get(name); }
    public boolean canUse(S source) { return requirement.test(source); }

    /** Adds a child; a second node of the same name merges its children into the first. */
    public void addChild(CommandNode<S> node) {
        CommandNode<S> existing = children.get(node.getName());
        if (existing == null) {
            children.put(node.getName(), node);
        } else {
            for (CommandNode<S> grandChild : node.getChildren()) existing.addChild(grandChild);
            // A new node with a command replaces the existing one and keeps its own requirement;
            // Brigadier keeps the existing node and copies only the command onto it.
            if (node.getCommand() != null) {
                children.put(node.getName(), node);
                for (CommandNode<S> grandChild : existing.getChildren()) node.addChild(grandChild);
            }
        }
    }
}
