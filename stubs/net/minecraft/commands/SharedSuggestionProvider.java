// Stand-in for the host's net.minecraft.commands.SharedSuggestionProvider (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.commands;

public interface SharedSuggestionProvider {
}
