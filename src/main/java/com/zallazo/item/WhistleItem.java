/*
 * Handles use of the whistle item: m_7203_ branches on level.f_46443_. When it is true,
 * ClientScreenOpener.openMatchScreen runs. Otherwise, m_5594_ plays ModSounds.WHISTLE at
 * player.m_20183_() in SoundSource.PLAYERS with both float arguments 1.0. Either way the same held
 * stack is returned, unchanged.
 */
package com.zallazo.item;

import com.zallazo.client.ClientScreenOpener;
import com.zallazo.registry.ModSounds;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** The referee's whistle: opens the match menu on the client and blows on the server. */
public class WhistleItem extends Item {

	public WhistleItem(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		// Read before the branch so that both paths return one and the same stack.
		ItemStack stack = player.m_21120_(hand);
		if (level.f_46443_) {
			ClientScreenOpener.openMatchScreen();
		} else {
			level.m_5594_(null, player.m_20183_(), ModSounds.WHISTLE.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
		}
		return InteractionResultHolder.m_19090_(stack);
	}
}
