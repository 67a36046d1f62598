// Stand-in for the host's net.minecraftforge.registries.IForgeRegistry (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.registries;

import java.util.Collection;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    ResourceLocation getRegistryName();

    void register(ResourceLocation key, V value);

    boolean containsKey(ResourceLocation key);

    boolean containsValue(V value);

    V getValue(ResourceLocation key);

    ResourceLocation getKey(V value);

    /** In registration order. */
    Collection<V> getValues();

    Collection<ResourceLocation> getKeys();
}
