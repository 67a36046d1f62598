package com.zallazo.network.network_packet;

import com.zallazo.match.MatchManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** El jugador pide un pase a un bot de su equipo (tecla R). */
public class RequestPassC2S {

    public RequestPassC2S() {
    }

    /** The packet carries no bytes. */
    public RequestPassC2S(FriendlyByteBuf buf) {
    }

    public void encode(FriendlyByteBuf buf) {
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        c.enqueueWork(() -> {
            ServerPlayer sender = c.getSender();
            if (sender == null) return;
            MatchManager.get((ServerLevel) sender.m_9236_()).requestPass(sender);
        });
        c.setPacketHandled(true);
    }
}
