// Stand-in for the host's net.minecraft.sounds.SoundEvents (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.sounds;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    /** played when a ball is picked up (name guessed: item pickup) */
    public static final SoundEvent f_12019_ = SoundEvent.m_262824_(new ResourceLocation("minecraft", "entity.item.pickup"));
    private static final SoundEvent CARD = SoundEvent.m_262824_(new ResourceLocation("minecraft", "block.note_block.bell"));
    /** a holder read with get(), played when a card is shown (name guessed: a note block sound) */
    public static final Supplier<SoundEvent> f_12216_ = () -> CARD;
}
