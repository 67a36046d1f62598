// Stand-in for the host's net.minecraft.core.registries.Registries (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.core.registries;

public class Registries {
}
