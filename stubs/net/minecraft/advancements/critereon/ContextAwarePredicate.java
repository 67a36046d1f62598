// Stand-in for the host's net.minecraft.advancements.critereon.ContextAwarePredicate (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.advancements.critereon;

public class ContextAwarePredicate {
}
