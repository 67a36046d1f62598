/*
 * Carries from server to client the match state, both scores, the remaining time, a team and
 * keeper flag, whether the field is built, and the full settings. On the client the handler passes
 * all of these to ClientMatchData.update. Decoding mirrors encode field by field, so both must
 * change together.
 */
package com.zallazo.network.network_packet;

import com.zallazo.client.ClientMatchData;
import com.zallazo.match.BallType;
import com.zallazo.match.Club;
import com.zallazo.match.DrawRule;
import com.zallazo.match.FieldSize;
import com.zallazo.match.Formation;
import com.zallazo.match.MatchDifficulty;
import com.zallazo.match.MatchSettings;
import com.zallazo.match.MatchState;
import com.zallazo.match.Team;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkEvent;

/** Estado público del partido enviado del servidor a los clientes. */
public class MatchStateS2C {

    private final MatchState state;
    private final int redScore;
    private final int blueScore;
    private final int remainingSeconds;
    private final Team localTeam;
    private final boolean localKeeper;
    private final boolean fieldBuilt;
    private final MatchSettings settings;

    /**
     * State and team arrive as ordinal bytes and are converted with byOrdinal at once. The fields
     * therefore always hold enums, and encode writes their ordinals back.
     */
    public MatchStateS2C(byte stateOrd, int redScore, int blueScore, int remainingSeconds,
                         byte teamOrd, boolean localKeeper, boolean fieldBuilt, MatchSettings settings) {
        this.state = MatchState.byOrdinal(stateOrd);
        this.redScore = redScore;
        this.blueScore = blueScore;
        this.remainingSeconds = remainingSeconds;
        this.localTeam = Team.byOrdinal(teamOrd);
        this.localKeeper = localKeeper;
        this.fieldBuilt = fieldBuilt;
        this.settings = settings;
    }

    /**
     * Layout: state byte, three ints, team byte, two booleans, then ten settings bytes, 26 bytes
     * in all (1 + 12 + 1 + 2 + 10). It must stay in step with encode.
     */
    public MatchStateS2C(FriendlyByteBuf buf) {
        this.state = MatchState.byOrdinal(buf.readByte());
        this.redScore = buf.readInt();
        this.blueScore = buf.readInt();
        this.remainingSeconds = buf.readInt();
        this.localTeam = Team.byOrdinal(buf.readByte());
        this.localKeeper = buf.readBoolean();
        this.fieldBuilt = buf.readBoolean();
        // The settings section here is ten bytes, ending with the two clubs. Its order matches
        // MatchSettingsC2S.
        MatchSettings s = new MatchSettings();
        // Each enum setting is restored through its own byOrdinal method from the ordinal that
        // encode wrote.
        s.setSport(BallType.byOrdinal(buf.readByte()));
        s.setFieldSize(FieldSize.byOrdinal(buf.readByte()));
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
        buf.writeByte(state.ordinal());
        // Scores and remaining seconds are full four-byte ints, unlike the one-byte settings
        // fields, so a value such as 5000 seconds survives intact.
        buf.writeInt(redScore);
        buf.writeInt(blueScore);
        buf.writeInt(remainingSeconds);
        buf.writeByte(localTeam.ordinal());
        buf.writeBoolean(localKeeper);
        buf.writeBoolean(fieldBuilt);
        buf.writeByte(settings.getSport().ordinal());
        buf.writeByte(settings.getFieldSize().ordinal());
        // Team size and half minutes are written as single bytes and read back signed, so only
        // -128 to 127 round-trip; 200 would arrive as -56.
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
            // ClientMatchData is called only when running on the client distribution. On a
            // dedicated server the packet is still marked handled but changes nothing.
            if (FMLEnvironment.dist == Dist.CLIENT) {
                ClientMatchData.update(state, redScore, blueScore, remainingSeconds, localTeam,
                        localKeeper, fieldBuilt, settings);
            }
        });
        c.setPacketHandled(true);
    }
}
