/*
 * Handles use of the guide book item: m_7203_ calls ClientScreenOpener.openGuideBook only when
 * level.f_46443_ is true. On every call it returns InteractionResultHolder.m_19090_ wrapping the
 * stack in the used hand, which it leaves untouched.
 */
package com.zallazo.item;

import com.zallazo.client.ClientScreenOpener;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** The guide book: opens the guide on the client. */
public class GuideBookItem extends Item {

	public GuideBookItem(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		if (level.f_46443_) {
			ClientScreenOpener.openGuideBook();
		}
		return InteractionResultHolder.m_19090_(player.m_21120_(hand));
	}
}
