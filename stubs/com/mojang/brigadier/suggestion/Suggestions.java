// Stand-in for the host's com.mojang.brigadier.suggestion.Suggestions (not the real code): a plain version of what ZallaZo calls.
package com.mojang.brigadier.suggestion;

public class Suggestions {
}
