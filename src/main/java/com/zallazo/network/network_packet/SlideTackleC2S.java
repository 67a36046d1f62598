/*
 * Carries a slide-tackle request with an empty body: encode writes nothing and the buffer
 * constructor reads nothing. handle queues work for the main thread. That work finds the
 * MatchManager of the sender's level and calls tryPlayerSlide with that level. The packet is
 * marked handled at once, not after the queued work runs.
 */
package com.zallazo.network.network_packet;

import com.zallazo.match.MatchManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** El jugador pide una entrada deslizante (tecla C). */
public class SlideTackleC2S {

    public SlideTackleC2S() {
    }

    /** The packet carries no bytes. */
    public SlideTackleC2S(FriendlyByteBuf buf) {
    }

    public void encode(FriendlyByteBuf buf) {
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        c.enqueueWork(() -> {
            ServerPlayer sender = c.getSender();
            // A packet with no sending player has nobody to slide, so the queued work just ends.
            if (sender == null) return;
            MatchManager.get((ServerLevel) sender.m_9236_()).tryPlayerSlide((ServerLevel) sender.m_9236_(), sender);
        });
        c.setPacketHandled(true);
    }
}
