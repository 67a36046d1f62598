// Stand-in for the host's net.minecraft.world.item.Items (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla items the mod uses, registered as "minecraft:name". */
public class Items {
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    public static final Item f_42408_ = register("leather_chestplate", new DyeableArmorItem(new Item.Properties().m_41487_(1)));
    public static final Item f_42462_ = register("leather_leggings", new DyeableArmorItem(new Item.Properties().m_41487_(1)));
    public static final Item f_42463_ = register("leather_boots", new DyeableArmorItem(new Item.Properties().m_41487_(1)));

    private static Item register(String name, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item);
        return item;
    }
}
