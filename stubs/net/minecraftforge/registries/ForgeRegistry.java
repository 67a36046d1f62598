// Stand-in for the host's net.minecraftforge.registries.ForgeRegistry (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/** One registry: ids to values in registration order, and back. */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceLocation name;
    private final Map<ResourceLocation, V> byKey = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

    public ForgeRegistry(ResourceLocation name) {
        this.name = name;
    }

    @Override
    public ResourceLocation getRegistryName() { return name; }

    /** Registering an id again replaces its value (a host restart registers the mod anew). */
    @Override
    public void register(ResourceLocation key, V value) {
        V old = byKey.put(key, value);
        if (old != null) keys.remove(old);
        keys.put(value, key);
    }

    @Override
    public boolean containsKey(ResourceLocation key) { return byKey.containsKey(key); }

    @Override
    public boolean containsValue(V value) { return keys.containsKey(value); }

    @Override
    public V getValue(ResourceLocation key) { return byKey.get(key); }

    @Override
    public ResourceLocation getKey(V value) { return keys.get(value); }

    @Override
    public Collection<V> getValues() { return Collections.unmodifiableCollection(byKey.values()); }

    @Override
    public Collection<ResourceLocation> getKeys() { return Collections.unmodifiableSet(byKey.keySet()); }

    @Override
    public String toString() { return "Registry[" + name + "]"; }
}
