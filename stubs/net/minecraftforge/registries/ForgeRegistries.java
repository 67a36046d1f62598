// Stand-in for the host's net.minecraftforge.registries.ForgeRegistries (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/** Every registry of the stand-in, reachable by constant or by registry name (get). */
public class ForgeRegistries {
    private static final Map<ResourceLocation, ForgeRegistry<?>> ALL = new LinkedHashMap<>();

    public static final IForgeRegistry<Block> BLOCKS = make("block");
    public static final IForgeRegistry<Item> ITEMS = make("item");
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = make("entity_type");
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = make("block_entity_type");
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = make("sound_event");
    /** Stand-in only: the minecraft:creative_mode_tab registry (Registries.f_279569_). */
    public static final IForgeRegistry<CreativeModeTab> CREATIVE_TABS = make("creative_mode_tab");

    static {
        // The vanilla blocks and items register themselves when their classes load.
        try {
            Class.forName("net.minecraft.world.level.block.Blocks", true, ForgeRegistries.class.getClassLoader());
            Class.forName("net.minecraft.world.item.Items", true, ForgeRegistries.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <V> ForgeRegistry<V> make(String path) {
        ForgeRegistry<V> registry = new ForgeRegistry<>(new ResourceLocation("minecraft", path));
        ALL.put(registry.getRegistryName(), registry);
        return registry;
    }

    /** The registry with this name (e.g. minecraft:item), or null. */
    @SuppressWarnings("unchecked")
    public static <V> IForgeRegistry<V> get(ResourceLocation registryName) {
        return (IForgeRegistry<V>) ALL.get(registryName);
    }

    public static java.util.Collection<ForgeRegistry<?>> all() { return ALL.values(); }
}
