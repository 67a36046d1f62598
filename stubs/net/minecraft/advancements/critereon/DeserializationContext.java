// Stand-in for the host's net.minecraft.advancements.critereon.DeserializationContext (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.advancements.critereon;

public class DeserializationContext {
}
