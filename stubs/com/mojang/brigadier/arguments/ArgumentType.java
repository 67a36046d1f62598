// Stand-in for the host's com.mojang.brigadier.arguments.ArgumentType (not the real code): a plain version of what ZallaZo calls.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
}
