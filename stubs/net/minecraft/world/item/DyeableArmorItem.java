// Stand-in for the host's net.minecraft.world.item.DyeableArmorItem (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.item;

/** Leather armour that can be dyed (colour kept in the stack's tag). */
public class DyeableArmorItem extends Item implements DyeableLeatherItem {
    public DyeableArmorItem(Item.Properties properties) {
        super(properties);
    }
}
