// Stand-in for the host's com.mojang.brigadier.suggestion.SuggestionsBuilder (not the real code): a plain version of what ZallaZo calls.
package com.mojang.brigadier.suggestion;

public class SuggestionsBuilder {
}
