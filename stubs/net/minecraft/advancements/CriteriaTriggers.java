// Stand-in for the host's net.minecraft.advancements.CriteriaTriggers (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.advancements;

public final class CriteriaTriggers {
}
