// Stand-in for the host's com.mojang.brigadier.builder.ArgumentBuilder (not the real code): a plain version of what ZallaZo calls.
package com.mojang.brigadier.builder;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
}
