// Stand-in for Brigadier's SuggestionProvider and SuggestionsBuilder: an argument's completions.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.CommandDispatcher.CommandContext;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public interface SuggestionProvider<S> {

    CompletableFuture<List<String>> getSuggestions(CommandContext<S> context, SuggestionsBuilder builder);

    class SuggestionsBuilder {

        private final List<String> suggestions = new ArrayList<>();

        public SuggestionsBuilder suggest(String text) {
            suggestions.add(text);
            return this;
        }

        /**
         * Plain strings here; Brigadier's builder yields a Suggestions object with text ranges.
         */
        public CompletableFuture<List<String>> buildFuture() {
            return CompletableFuture.completedFuture(suggestions);
        }
    }
}
