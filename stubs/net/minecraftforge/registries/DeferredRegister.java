// Stand-in for the host's net.minecraftforge.registries.DeferredRegister (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.registries;

public class DeferredRegister<T> {
}
