// Stand-in for the host's com.mojang.brigadier.builder.LiteralArgumentBuilder (not the real code): a plain version of what ZallaZo calls.
package com.mojang.brigadier.builder;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
}
