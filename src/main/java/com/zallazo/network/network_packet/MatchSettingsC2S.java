/*
 * Sends a full MatchSettings from an admin client to the server, which replaces the manager's
 * settings and broadcasts the new state. The wire form is ten single bytes in a fixed order, from
 * sport through away club. Enums are sent as ordinals and decoded by their byOrdinal methods. The
 * same ten-byte order is repeated at the end of MatchStateS2C, so any change here has to be made
 * there too.
 */
package com.zallazo.network.network_packet;

import com.zallazo.match.BallType;
import com.zallazo.match.Club;
import com.zallazo.match.DrawRule;
import com.zallazo.match.FieldSize;
import com.zallazo.match.Formation;
import com.zallazo.match.MatchDifficulty;
import com.zallazo.match.MatchManager;
import com.zallazo.match.MatchSettings;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** El administrador actualiza la configuración del partido. */
public class MatchSettingsC2S {

    private final MatchSettings settings;

    public MatchSettingsC2S(MatchSettings settings) {
        this.settings = settings;
    }

    public MatchSettingsC2S(FriendlyByteBuf buf) {
        MatchSettings s = new MatchSettings();
        s.setSport(BallType.byOrdinal(buf.readByte()));
        s.setFieldSize(FieldSize.byOrdinal(buf.readByte()));
        // Team size and half minutes are written as a plain byte and come back as a signed byte,
        // so only values from -128 to 127 survive. A value of 130 written would read back as -126.
        s.setTeamSize(buf.readByte());
        s.setDifficulty(MatchDifficulty.byOrdinal(buf.readByte()));
        s.setHalfMinutes(buf.readByte());
        s.setDrawRule(DrawRule.byOrdinal(buf.readByte()));
        s.setHomeFormation(Formation.byOrdinal(buf.readByte()));
        s.setAwayFormation(Formation.byOrdinal(buf.readByte()));
        s.setHomeClub(Club.byOrdinal(buf.readByte()));
        s.setAwayClub(Club.byOrdinal(buf.readByte()));
        this.settings = s;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeByte(settings.getSport().ordinal());
        buf.writeByte(settings.getFieldSize().ordinal());
        buf.writeByte(settings.getTeamSize());
        buf.writeByte(settings.getDifficulty().ordinal());
        buf.writeByte(settings.getHalfMinutes());
        buf.writeByte(settings.getDrawRule().ordinal());
        buf.writeByte(settings.getHomeFormation().ordinal());
        buf.writeByte(settings.getAwayFormation().ordinal());
        buf.writeByte(settings.getHomeClub().ordinal());
        buf.writeByte(settings.getAwayClub().ordinal());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        c.enqueueWork(() -> {
            ServerPlayer sender = c.getSender();
            // Settings with no sender, or from one that fails the m_20310_(2) check, are discarded
            // and no reply is sent.
            if (sender == null || !sender.m_20310_(2)) return;
            MatchManager manager = MatchManager.get((ServerLevel) sender.m_9236_());
            manager.updateSettings(settings);
            manager.broadcast(sender.f_8924_);
        });
        c.setPacketHandled(true);
    }
}
