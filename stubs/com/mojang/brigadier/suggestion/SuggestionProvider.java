// Stand-in for the host's com.mojang.brigadier.suggestion.SuggestionProvider (not the real code): a plain version of what ZallaZo calls.
package com.mojang.brigadier.suggestion;

@FunctionalInterface
public interface SuggestionProvider<S> {
    java.util.concurrent.CompletableFuture<Suggestions> getSuggestions(com.mojang.brigadier.context.CommandContext<S> context, SuggestionsBuilder builder) throws com.mojang.brigadier.exceptions.CommandSyntaxException;
}
