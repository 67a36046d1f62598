// Stand-in for the host's net.minecraftforge.registries.RegisterEvent (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

/** Posted on the mod bus once per registry; DeferredRegisters of that registry fill their entries. */
public class RegisterEvent extends Event {
    private final ResourceKey<? extends Registry<?>> registryKey;

    public RegisterEvent(ResourceLocation registryName) {
        this.registryKey = ResourceKey.createRegistryKey(registryName);
    }

    public ResourceKey<? extends Registry<?>> getRegistryKey() { return registryKey; }

    /** The registry being filled (null for one the stand-in does not know). */
    public <T> IForgeRegistry<T> getForgeRegistry() { return ForgeRegistries.get(registryKey.location()); }
}
