// Stand-in for the host's com.mojang.brigadier.suggestion.Suggestions (not the real code): a plain version of what ZallaZo calls.
package com.mojang.brigadier.suggestion;

import java.util.List;

public class Suggestions {
    private final List<String> list;

    public Suggestions(List<String> list) {
        this.list = List.copyOf(list);
    }

    public List<String> getList() {
        return list;
    }
}
