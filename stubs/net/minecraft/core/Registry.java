// Stand-in for the host's net.minecraft.core.Registry (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.core;

/** Only a type here: registries are net.minecraftforge.registries.ForgeRegistry instances. */
public interface Registry<T> {
}
