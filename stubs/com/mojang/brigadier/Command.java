// Stand-in for the host's com.mojang.brigadier.Command (not the real code): a plain version of what ZallaZo calls.
package com.mojang.brigadier;

@FunctionalInterface
public interface Command<S> {
    int run(com.mojang.brigadier.context.CommandContext<S> context) throws com.mojang.brigadier.exceptions.CommandSyntaxException;
}
