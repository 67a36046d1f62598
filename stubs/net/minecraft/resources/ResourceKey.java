// Stand-in for the host's net.minecraft.resources.ResourceKey (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.resources;

public class ResourceKey<T> {
}
