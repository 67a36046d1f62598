/*
 * Lets a player choose a team and whether to play keeper. The server stores both in the match
 * manager under the sender's m_20148_() key, then broadcasts the match state. The team travels as
 * one ordinal byte and the keeper flag as one boolean.
 */
package com.zallazo.network.network_packet;

import com.zallazo.advancement.ModCriteriaTriggers;
import com.zallazo.match.MatchManager;
import com.zallazo.match.Team;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** El jugador elige equipo. */
public class JoinTeamC2S {

    private final Team team;
    private final boolean keeper;

    public JoinTeamC2S(Team team, boolean keeper) {
        this.team = team;
        this.keeper = keeper;
    }

    public JoinTeamC2S(FriendlyByteBuf buf) {
        this.team = Team.byOrdinal(buf.readByte());
        this.keeper = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeByte(team.ordinal());
        buf.writeBoolean(keeper);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        c.enqueueWork(() -> {
            ServerPlayer sender = c.getSender();
            if (sender == null) return;
            MatchManager manager = MatchManager.get((ServerLevel) sender.m_9236_());
            manager.setTeam(sender.m_20148_(), team);
            // A spectator can never be keeper: team SPECTATOR with keeper true still stores false.
            // The join trigger fires only when a playing side is chosen.
            manager.setKeeper(sender.m_20148_(), keeper && team != Team.SPECTATOR);
            if (team != Team.SPECTATOR) {
                ModCriteriaTriggers.TEAM_JOIN.trigger(sender, 1);
            }
            manager.broadcast(sender.f_8924_);
        });
        c.setPacketHandled(true);
    }
}
