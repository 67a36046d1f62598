// Stand-in for the host's net.minecraftforge.registries.RegistryObject (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

/** A registry entry filled when its registry's RegisterEvent runs; get() throws before that. */
public final class RegistryObject<T> implements java.util.function.Supplier<T> {
    private final ResourceLocation id;
    private T value;

    RegistryObject(ResourceLocation id) {
        this.id = id;
    }

    void fill(T value) { this.value = value; }

    @Override
    public T get() {
        if (value == null) throw new NullPointerException("Registry Object not present: " + id);
        return value;
    }

    public boolean isPresent() { return value != null; }

    public ResourceLocation getId() { return id; }

    @Override
    public String toString() { return id.toString(); }
}
