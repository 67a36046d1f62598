// Stand-in for the host's net.minecraft.world.entity.player.Inventory (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

/** 36 main slots (0..8 the hotbar, `selected` the held one), 4 armour slots (feet..head), 1 off-hand slot. */
public class Inventory {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    public final List<ItemStack> armor = new ArrayList<>(Collections.nCopies(4, ItemStack.f_41583_));
    public final List<ItemStack> offhand = new ArrayList<>(Collections.nCopies(1, ItemStack.f_41583_));
    public int selected;

    public ItemStack getSelected() { return items.get(selected); }

    /** add: tops up stacks of the same item, then puts the rest in the first empty slot; false when nothing fit. */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        for (ItemStack s : items) {
            if (s.m_41619_() || s.m_41720_() != stack.m_41720_() || s.m_41783_() != null || stack.m_41783_() != null) continue;
            int move = Math.min(stack.m_41613_(), s.m_41741_() - s.m_41613_());
            s.m_41769_(move);
            stack.m_41774_(move);
            if (stack.m_41619_()) return true;
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).m_41619_()) {
                items.set(i, stack);
                return true;
            }
        }
        return false;
    }
}
