// Stand-in for the host's net.minecraft.world.item.ItemStack (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.ItemLike;

/** A count of one item, with an optional tag (e.g. display.color for dyed leather). */
public final class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    /** isEmpty */
    public boolean m_41619_() {
        return item == null || item == Items.f_41852_ || count <= 0;
    }

    /** getItem (air when empty) */
    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }

    /** getCount */
    public int m_41613_() { return m_41619_() ? 0 : count; }

    /** setCount */
    public void m_41764_(int count) { this.count = count; }

    /** grow */
    public void m_41769_(int amount) { this.count += amount; }

    /** shrink */
    public void m_41774_(int amount) { this.count -= amount; }

    /** getMaxStackSize */
    public int m_41741_() { return m_41720_().m_41459_(); }

    /** getUseDuration */
    public int m_41779_() { return m_41720_().m_8105_(this); }

    /** getTag (may be null) */
    public CompoundTag m_41783_() { return tag; }

    /** getOrCreateTag */
    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    /** getTagElement: the named compound inside the tag, or null. */
    public CompoundTag m_41737_(String key) {
        return tag != null && tag.m_128441_(key) ? tag.m_128469_(key) : null;
    }

    /** getOrCreateTagElement */
    public CompoundTag m_41698_(String key) {
        CompoundTag element = m_41737_(key);
        if (element == null) {
            element = new CompoundTag();
            m_41784_().m_128365_(key, element);
        }
        return element;
    }

    @Override
    public String toString() { return m_41613_() + " " + m_41720_(); }
}
