// Stand-in for the host's net.minecraft.core.registries.Registries (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;

public class Registries {
    /** CREATIVE_MODE_TAB: minecraft:creative_mode_tab (its entries: ForgeRegistries.CREATIVE_TABS). */
    public static final ResourceKey<Registry<CreativeModeTab>> f_279569_ =
            ResourceKey.createRegistryKey(new ResourceLocation("minecraft", "creative_mode_tab"));
}
