// Stand-in for the host's net.minecraft.advancements.critereon.ContextAwarePredicate (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.advancements.critereon;

/** The "player" condition of a criterion; this stand-in only has the one that accepts any player. */
public class ContextAwarePredicate {
    public static final ContextAwarePredicate ANY = new ContextAwarePredicate();

    private ContextAwarePredicate() {
    }
}
