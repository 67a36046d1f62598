// Stand-in for the host's com.mojang.brigadier.builder.RequiredArgumentBuilder (not the real code): a plain version of what ZallaZo calls.
package com.mojang.brigadier.builder;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
}
