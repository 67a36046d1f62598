// Stand-in for the host's com.mojang.brigadier.exceptions.CommandSyntaxException (not the real code): a plain version of what ZallaZo calls.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
