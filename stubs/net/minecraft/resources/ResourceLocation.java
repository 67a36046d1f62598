// Stand-in for the host's net.minecraft.resources.ResourceLocation (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.resources;

public class ResourceLocation implements Comparable<ResourceLocation> {
}
