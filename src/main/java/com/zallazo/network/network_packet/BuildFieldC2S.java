/*
 * Carries a chosen field size to the server, which builds the stadium centred on the sender's
 * position. The build uses the sport and both clubs from the current match settings. The size
 * travels as a one-byte ordinal and is read back through FieldSize.byOrdinal.
 */
package com.zallazo.network.network_packet;

import com.zallazo.match.BallType;
import com.zallazo.match.FieldBuilder;
import com.zallazo.match.FieldSize;
import com.zallazo.match.MatchManager;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** El admin pide construir el estadio (solo operadores). */
public class BuildFieldC2S {

    private final FieldSize size;

    public BuildFieldC2S(FieldSize size) {
        this.size = size;
    }

    public BuildFieldC2S(FriendlyByteBuf buf) {
        this.size = FieldSize.byOrdinal(buf.readByte());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeByte(size.ordinal());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        c.enqueueWork(() -> {
            ServerPlayer sender = c.getSender();
            // Packets with no sender, or from one that fails the m_20310_(2) check, are dropped
            // with no reply.
            if (sender == null || !sender.m_20310_(2)) return;
            ServerLevel level = (ServerLevel) sender.m_9236_();
            BlockPos center = sender.m_20183_();
            MatchManager manager = MatchManager.get(level);
            BallType sport = manager.getSettings().getSport();
            FieldBuilder.FieldBuildResult res = FieldBuilder.build(level, center, size, sport,
                    manager.getSettings().getHomeClub(), manager.getSettings().getAwayClub());
            // The field is recorded only after the blocks are placed and before the broadcast, so
            // clients receive the new state. The reply then shows the block count and a size such
            // as 40x60 for width 40 and length 60.
            manager.onFieldBuilt(center, size);
            manager.broadcast(sender.f_8924_);
            sender.m_213846_(Component.m_237110_("message.zallazo.field_built",
                    res.blocksPlaced(), size.getWidth() + "x" + size.getLength()).m_130940_(ChatFormatting.GREEN));
        });
        c.setPacketHandled(true);
    }
}
