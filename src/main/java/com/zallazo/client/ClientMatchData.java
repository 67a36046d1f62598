/*
 * Holds the client's copy of the match snapshot in one shared instance. update overwrites every
 * field at once, and the HUD reads them back through the getters. Until the first update, the
 * defaults describe an idle 0:0 match with the local player as a spectator.
 */
package com.zallazo.client;

import com.zallazo.match.MatchSettings;
import com.zallazo.match.MatchState;
import com.zallazo.match.Team;

/** Client-side cache of the latest match state received from the server. */
public final class ClientMatchData {

    public static final ClientMatchData INSTANCE = new ClientMatchData();

    private MatchState state = MatchState.IDLE;
    private int redScore;
    private int blueScore;
    private int remainingSeconds;
    private Team localTeam = Team.SPECTATOR;
    private boolean localKeeper;
    private boolean fieldBuilt;
    /**
     * Replaced by the server's settings on the first update, which stores the given object as
     * passed.
     */
    private MatchSettings settings = new MatchSettings();

    private ClientMatchData() {
    }

    public static void update(MatchState state, int redScore, int blueScore, int remainingSeconds, Team localTeam, boolean localKeeper, boolean fieldBuilt, MatchSettings settings) {
        INSTANCE.state = state;
        INSTANCE.redScore = redScore;
        INSTANCE.blueScore = blueScore;
        INSTANCE.remainingSeconds = remainingSeconds;
        INSTANCE.localTeam = localTeam;
        INSTANCE.localKeeper = localKeeper;
        INSTANCE.fieldBuilt = fieldBuilt;
        INSTANCE.settings = settings;
    }

    public boolean isActive() {
        // Any non-idle state or a non-zero score counts as active, so a finished match or an idle
        // one with a leftover 1:0 still shows the HUD panel.
        return state != MatchState.IDLE || redScore != 0 || blueScore != 0;
    }

    public MatchState getState() {
        return state;
    }

    public int getRedScore() {
        return redScore;
    }

    public int getBlueScore() {
        return blueScore;
    }

    public int getRemainingSeconds() {
        return remainingSeconds;
    }

    public Team getLocalTeam() {
        return localTeam;
    }

    public boolean isLocalKeeper() {
        return localKeeper;
    }

    public boolean isFieldBuilt() {
        return fieldBuilt;
    }

    public MatchSettings getSettings() {
        return settings;
    }
}
