// Stand-in for the host's com.mojang.brigadier.arguments.StringArgumentType (not the real code): a plain version of what ZallaZo calls.
package com.mojang.brigadier.arguments;

public class StringArgumentType implements ArgumentType<String> {
}
