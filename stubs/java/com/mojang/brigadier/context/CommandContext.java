// Replacement for Mojang's Brigadier context (com.mojang.brigadier.context.CommandContext): the source and input of a run.
package com.mojang.brigadier.context;

/** What a command sees when it runs: who ran it and the full input. */
public class CommandContext<S> {
    private final S source;
    private final String input;

    public CommandContext(S source, String input) {
        this.source = source;
        this.input = input;
    }

    public S getSource() {
        return source;
    }

    public String getInput() {
        return input;
    }
}
