// Stand-in for the host's com.mojang.brigadier.CommandDispatcher (not the real code): a plain version of what ZallaZo calls.
package com.mojang.brigadier;

public class CommandDispatcher<S> {
}
