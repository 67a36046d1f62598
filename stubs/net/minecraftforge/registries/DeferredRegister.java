// Stand-in for the host's net.minecraftforge.registries.DeferredRegister (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Collects a mod's entries for one registry; on that registry's RegisterEvent it runs the suppliers
 * in declaration order, stores the values as "modid:name" and fills the RegistryObjects.
 */
public class DeferredRegister<T> {
    private final ResourceLocation registryName;
    private final String modid;
    private final List<Entry<T>> entries = new ArrayList<>();

    private record Entry<T>(RegistryObject<T> object, Supplier<? extends T> supplier) {
    }

    private DeferredRegister(ResourceLocation registryName, String modid) {
        this.registryName = registryName;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry.getRegistryName(), modid);
    }

    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) {
        return new DeferredRegister<>(key.location(), modid);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modid, name));
        // This stub appends the entry without checking for a repeated name or for a call after the
        // RegisterEvent has run, where Forge's DeferredRegister throws.
        entries.add(new Entry<>((RegistryObject<T>) object, supplier));
        return object;
    }

    public void register(IEventBus bus) {
        bus.addListener(this::onRegister);
    }

    private void onRegister(RegisterEvent event) {
        if (!event.getRegistryKey().location().equals(registryName)) return;
        IForgeRegistry<T> registry = ForgeRegistries.get(registryName);
        for (Entry<T> entry : entries) {
            T value = entry.supplier().get();
            registry.register(entry.object().getId(), value);
            entry.object().fill(value);
        }
    }

    public Collection<RegistryObject<T>> getEntries() {
        List<RegistryObject<T>> list = new ArrayList<>();
        for (Entry<T> e : entries) list.add(e.object());
        return Collections.unmodifiableList(list);
    }
}
