/*
 * Sends the client's locale code to the server, which passes it to the match manager's
 * noteLanguage. The string is written and read with the same MAX_CODE_LENGTH limit, so both sides
 * must agree on that value.
 */
package com.zallazo.network.network_packet;

import com.zallazo.match.MatchManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** El cliente informa su idioma al servidor. */
public class LanguageC2S {

    /** Un locale tipo "en_us" cabe de sobra en 16 caracteres UTF-8. */
    private static final int MAX_CODE_LENGTH = 16;

    private final String locale;

    public LanguageC2S(String locale) {
        this.locale = locale;
    }

    public LanguageC2S(FriendlyByteBuf buf) {
        this.locale = buf.m_130136_(MAX_CODE_LENGTH);
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130072_(locale, MAX_CODE_LENGTH);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        c.enqueueWork(() -> {
            ServerPlayer sender = c.getSender();
            // A null or blank locale, or a packet with no sender, is ignored rather than recorded.
            if (sender == null || locale == null || locale.isBlank()) return;
            MatchManager.get((ServerLevel) sender.m_9236_()).noteLanguage(locale);
        });
        c.setPacketHandled(true);
    }
}
