/*
 * Shows a red or yellow card: the red flag fixed at construction picks the message key, text
 * colour and sound pitch that the m_7203_ override uses.
 */
package com.zallazo.item;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class CardItem extends Item {
	private final boolean red;

	public CardItem(Properties properties, boolean red) {
		super(properties);
		this.red = red;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		// The sound and message happen only when level.f_46443_ is false, while the held stack is
		// returned in the result either way and is never changed here.
		if (!level.f_46443_) {
			// Volume 0.8, with pitch 0.6 for a red card and 1.2 for a yellow one.
			level.m_5594_(null, player.m_20183_(), SoundEvents.f_12216_.get(),
					SoundSource.PLAYERS, 0.8F, red ? 0.6F : 1.2F);
			// Both keys get player.m_5446_() as their only argument, so their translations can put
			// it in the text.
			Component message = Component.m_237110_(red ? "message.zallazo.red_card" : "message.zallazo.yellow_card",
							player.m_5446_())
					.m_130940_(red ? ChatFormatting.RED : ChatFormatting.YELLOW);
			player.m_5661_(message, true);
		}
		return InteractionResultHolder.m_19090_(stack);
	}
}
