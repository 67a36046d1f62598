// Stand-in for the host's net.minecraftforge.registries.IForgeRegistry (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.registries;

public interface IForgeRegistry<V> {
}
