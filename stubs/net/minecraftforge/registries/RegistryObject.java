// Stand-in for the host's net.minecraftforge.registries.RegistryObject (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.registries;

public final class RegistryObject<T> implements java.util.function.Supplier<T> {
}
