// Replacement for Mojang's Brigadier exception (com.mojang.brigadier.exceptions.CommandSyntaxException): a bad command input.
package com.mojang.brigadier.exceptions;

/** Thrown when the input does not match a runnable command. */
public class CommandSyntaxException extends Exception {
    private static final long serialVersionUID = 1L;

    public CommandSyntaxException(String message) {
        super(message);
    }
}
