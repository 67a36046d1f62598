// Stand-in for the host's net.minecraft.commands.Commands (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.commands;

public class Commands {
}
