// Stand-in for the host's com.mojang.brigadier.arguments.IntegerArgumentType (not the real code): a plain version of what ZallaZo calls.
package com.mojang.brigadier.arguments;

public class IntegerArgumentType implements ArgumentType<Integer> {
}
