// Replacement for Mojang's Brigadier dispatcher (com.mojang.brigadier.CommandDispatcher): runs literal-only command trees.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.LiteralCommandNode;

/** Holds registered commands and runs input given as words separated by single spaces. */
public class CommandDispatcher<S> {
    private final LiteralCommandNode<S> root = new LiteralCommandNode<>("", null);

    /** Adds a command tree; registering the same first word again merges the trees. */
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        root.addChild(command.build());
        return root.getChild(command.getLiteral());
    }

    public LiteralCommandNode<S> getRoot() {
        return root;
    }

    /** Walks the words of {@code input} and runs the command of the node reached at the last word. */
    public int execute(String input, S source) throws CommandSyntaxException {
        LiteralCommandNode<S> node = root;
        int position = 0;
        // Literal words split at single spaces only; Brigadier also parses argument nodes.
        for (String word : input.split(" ", -1)) {
            LiteralCommandNode<S> next = node.getChild(word);
            if (next == null) {
                throw new CommandSyntaxException("Unknown command at position " + position + ": " + input);
            }
            node = next;
            position += word.length() + 1;
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source, input));
    }
}
