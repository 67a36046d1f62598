// Stand-in for the host's com.mojang.brigadier.CommandDispatcher (not the real code): a plain version of what ZallaZo calls.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
        return command;
    }

    public List<ArgumentBuilder<S, ?>> getRoots() {
        return roots;
    }

    /**
     * Walks the words of the line (split on single spaces) down the tree: a literal matching the
     * word wins, else the first argument node whose type parses it. Nodes whose requires fails
     * for the source are skipped. The last node's executes runs.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        List<ArgumentBuilder<S, ?>> nodes = roots;
        ArgumentBuilder<S, ?> node = null;
        Map<String, Object> args = new HashMap<>();
        for (String word : input.isEmpty() ? new String[0] : input.split(" ", -1)) {
            ArgumentBuilder<S, ?> next = null;
            CommandSyntaxException error = null;
            for (ArgumentBuilder<S, ?> child : nodes) {
                if (child instanceof LiteralArgumentBuilder<?> lit && lit.getLiteral().equals(word)
                        && child.getRequirement().test(source)) {
                    next = child;
                    break;
                }
            }
            for (int i = 0; next == null && i < nodes.size(); i++) {
                if (nodes.get(i) instanceof RequiredArgumentBuilder<?, ?> arg && nodes.get(i).getRequirement().test(source)) {
                    try {
                        args.put(arg.getName(), arg.getType().parse(word));
                        next = nodes.get(i);
                    } catch (CommandSyntaxException e) {
                        error = e;
                    }
                }
            }
            if (next == null) {
                if (error != null) throw error;
                throw new CommandSyntaxException(node == null ? "Unknown command" : "Incorrect argument for command");
            }
            node = next;
            nodes = next.getArguments();
        }
        if (node == null || node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command");
        return node.getCommand().run(new CommandContext<>(source, input, args));
    }
}
