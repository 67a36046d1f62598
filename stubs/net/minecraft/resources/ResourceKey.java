// Stand-in for the host's net.minecraft.resources.ResourceKey (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.resources;

/** A typed id: the registry it belongs to plus its location. */
public class ResourceKey<T> {
    private static final ResourceLocation ROOT = new ResourceLocation("minecraft", "root");

    private final ResourceLocation registryName;
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation registryName, ResourceLocation location) {
        this.registryName = registryName;
        this.location = location;
    }

    /** The key of a registry itself (e.g. minecraft:block). */
    public static <T> ResourceKey<net.minecraft.core.Registry<T>> createRegistryKey(ResourceLocation location) {
        return new ResourceKey<>(ROOT, location);
    }

    /** The key of an entry in a registry. */
    public static <T> ResourceKey<T> create(ResourceKey<? extends net.minecraft.core.Registry<T>> registry, ResourceLocation location) {
        return new ResourceKey<>(registry.location, location);
    }

    public ResourceLocation location() { return location; }

    public ResourceLocation registry() { return registryName; }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceKey<?> k && k.registryName.equals(registryName) && k.location.equals(location);
    }

    @Override
    public int hashCode() { return registryName.hashCode() * 31 + location.hashCode(); }

    @Override
    public String toString() { return "ResourceKey[" + registryName + " / " + location + "]"; }
}
