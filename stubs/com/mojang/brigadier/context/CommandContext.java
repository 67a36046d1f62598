// Stand-in for the host's com.mojang.brigadier.context.CommandContext (not the real code): a plain version of what ZallaZo calls.
package com.mojang.brigadier.context;

public class CommandContext<S> {
}
