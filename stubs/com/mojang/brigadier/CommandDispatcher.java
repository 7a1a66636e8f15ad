// Stand-in for Brigadier's CommandDispatcher, builders (nodes: literals, or typed arguments) and
// context: words split at a space, a greedy argument takes the rest; the node reached runs if allowed.
package com.mojang.brigadier;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

public class CommandDispatcher<S> {

    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) {
        CommandContext<S> context = new CommandContext<>(source, input);
        ArgumentBuilder<S> node = reach(root, context);
        if (!context.rest.isEmpty() || node.command == null) {
            // Brigadier signals unknown or incomplete input with a CommandSyntaxException, not an
            // IllegalArgumentException.
            throw new IllegalArgumentException("Unknown or incomplete command: " + input);
        }
        return node.command.applyAsInt(context);
    }

    /**
     * Returns strings directly, whereas Brigadier completes a parsed input asynchronously into
     * Suggestions with text ranges.
     */
    public List<String> complete(String input, S source) {
        CommandContext<S> context = new CommandContext<>(source, input);
        List<String> completions = new ArrayList<>();
        for (ArgumentBuilder<S> child : reach(root, context).children) {
            if (!child.requirement.test(source)) {
                continue;
            }
            if (child.type == null && child.name.startsWith(context.rest)) {
                completions.add(child.name);
            }
            if (child.suggestions != null) {
                completions.addAll(child.suggestions.getSuggestions(context, new SuggestionProvider.SuggestionsBuilder()).join());
            }
        }
        return completions;
    }

    private ArgumentBuilder<S> reach(ArgumentBuilder<S> node, CommandContext<S> context) {
        String rest = context.rest;
        for (ArgumentBuilder<S> child : node.children) {
            // Words split at single spaces only, with none of Brigadier's quoting or other
            // argument types.
            String taken = rest.isEmpty() || !child.requirement.test(context.source) ? null : child.type != null ? rest
                    : rest.equals(child.name) || rest.startsWith(child.name + " ") ? child.name : null;
            if (taken != null) {
                if (child.type != null) {
                    context.arguments.put(child.name, taken);
                }
                context.rest = rest.substring(Math.min(taken.length() + 1, rest.length()));
                return reach(child, context);
            }
        }
        return node;
    }

    public static class ArgumentBuilder<S> {

        final String name;
        final StringArgumentType type;
        final List<ArgumentBuilder<S>> children = new ArrayList<>();
        ToIntFunction<CommandContext<S>> command;
        SuggestionProvider<S> suggestions;
        Predicate<S> requirement = source -> true;

        public ArgumentBuilder(String name, StringArgumentType type) {
            this.name = name;
            this.type = type;
        }

        public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
            children.add(child);
            return this;
        }

        public ArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) {
            this.command = command;
            return this;
        }

        public ArgumentBuilder<S> suggests(SuggestionProvider<S> provider) {
            suggestions = provider;
            return this;
        }

        public ArgumentBuilder<S> requires(Predicate<S> requirement) {
            this.requirement = requirement;
            return this;
        }
    }

    public static class CommandContext<S> {

        public final Map<String, String> arguments = new HashMap<>();
        private final S source;
        private String rest;

        CommandContext(S source, String input) {
            this.source = source;
            this.rest = input;
        }

        public S getSource() {
            return source;
        }
    }
}
