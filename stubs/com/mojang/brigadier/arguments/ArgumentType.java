// Stand-in for the host's com.mojang.brigadier.arguments.ArgumentType (not the real code): a plain version of what ZallaZo calls.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    /** Parses one space-separated word of the command line. */
    T parse(String word) throws com.mojang.brigadier.exceptions.CommandSyntaxException;
}
