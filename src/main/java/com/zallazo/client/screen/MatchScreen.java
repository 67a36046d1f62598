/*
 * Lets the player edit match settings, build the field, pick a team or keeper slot, and start,
 * pause, resume or reset the match. It does all of this by sending packets to the server, never by
 * changing match data locally. Each settings button cycles one value in draft, a copy of
 * ClientMatchData's settings, and then sends the whole draft. m_86600_ re-copies draft from
 * ClientMatchData on every call, so the labels follow the client data rather than local clicks. A
 * team request records a pending choice, which joinLabel marks in gold until ClientMatchData
 * reports it or pendingTicks runs out. m_88315_ relabels the buttons from draft and
 * ClientMatchData on each call and sets the settings and build buttons' f_93623_ to false while
 * the state is RUNNING.
 */
package com.zallazo.client.screen;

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
import com.zallazo.network.ModNetwork;
import com.zallazo.network.network_packet.BuildFieldC2S;
import com.zallazo.network.network_packet.JoinTeamC2S;
import com.zallazo.network.network_packet.MatchControlC2S;
import com.zallazo.network.network_packet.MatchSettingsC2S;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class MatchScreen extends Screen {

    private static final int COL_WIDTH = 150;
    private static final int GAP = 4;
    private static final int ROW_HEIGHT = 22;
    private static final int ROW_STEP = ROW_HEIGHT + 2;

    /**
     * This is a working copy changed by the cycle methods. It is replaced from ClientMatchData in
     * m_7856_ and on every m_86600_ call, so an edit only lasts if ClientMatchData comes to hold
     * it.
     */
    private MatchSettings draft;

    private Button sportButton;
    private Button sizeButton;
    private Button teamSizeButton;
    private Button difficultyButton;
    private Button halfButton;
    private Button drawButton;
    private Button homeFormButton;
    private Button awayFormButton;
    private Button homeClubButton;
    private Button awayClubButton;
    private Button startButton;
    private Button buildButton;
    private Button joinRedButton;
    private Button joinBlueButton;
    private Button keeperRedButton;
    private Button keeperBlueButton;
    private Button leaveButton;

    /**
     * pendingTeam and pendingKeeper hold the last team request. pendingTicks counts down from 15,
     * and while it is above zero joinLabel marks the matching option as pending.
     */
    private Team pendingTeam;
    private boolean pendingKeeper;
    private int pendingTicks;

    public MatchScreen() {
        super(Component.m_237115_("gui.zallazo.match_title"));
    }

    @Override
    protected void m_7856_() {
        draft = ClientMatchData.INSTANCE.getSettings().copy();

        // Two 150-wide columns sit either side of a 4-pixel gap around the centre. For example,
        // half of f_96543_ = 200 gives leftX 48 and rightX 202, so the left column ends at 198.
        int leftX = this.f_96543_ / 2 - COL_WIDTH - GAP / 2;
        int rightX = this.f_96543_ / 2 + GAP / 2;
        // Rows step by ROW_STEP 24 from y. Ten rows are laid out, so the pause/resume/reset row,
        // index 9, sits at y+216.
        int y = this.f_96544_ / 2 - 120;
        int row = 0;

        // The settings buttons start with empty labels; m_88315_ fills them in on each call from
        // draft.
        sportButton = m_142416_(Button.m_253074_(Component.m_237119_(), button -> cycleSport())
                .m_252987_(leftX, y + row * ROW_STEP, COL_WIDTH, ROW_HEIGHT).m_253136_());
        sizeButton = m_142416_(Button.m_253074_(Component.m_237119_(), button -> cycleSize())
                .m_252987_(rightX, y + row * ROW_STEP, COL_WIDTH, ROW_HEIGHT).m_253136_());
        row++;

        // This button spans both columns plus the gap, 2*150+4 = 304 wide, and sends only the
        // draft's field size.
        buildButton = m_142416_(Button.m_253074_(Component.m_237115_("gui.zallazo.build_field"),
                button -> ModNetwork.CHANNEL.sendToServer(new BuildFieldC2S(draft.getFieldSize())))
                .m_252987_(leftX, y + row * ROW_STEP, COL_WIDTH * 2 + GAP, ROW_HEIGHT).m_253136_());
        row++;

        teamSizeButton = m_142416_(Button.m_253074_(Component.m_237119_(), button -> cycleTeamSize())
                .m_252987_(leftX, y + row * ROW_STEP, COL_WIDTH, ROW_HEIGHT).m_253136_());
        difficultyButton = m_142416_(Button.m_253074_(Component.m_237119_(), button -> cycleDifficulty())
                .m_252987_(rightX, y + row * ROW_STEP, COL_WIDTH, ROW_HEIGHT).m_253136_());
        row++;

        halfButton = m_142416_(Button.m_253074_(Component.m_237119_(), button -> cycleHalfMinutes())
                .m_252987_(leftX, y + row * ROW_STEP, COL_WIDTH, ROW_HEIGHT).m_253136_());
        drawButton = m_142416_(Button.m_253074_(Component.m_237119_(), button -> cycleDrawRule())
                .m_252987_(rightX, y + row * ROW_STEP, COL_WIDTH, ROW_HEIGHT).m_253136_());
        row++;

        homeFormButton = m_142416_(Button.m_253074_(Component.m_237119_(), button -> cycleHomeFormation())
                .m_252987_(leftX, y + row * ROW_STEP, COL_WIDTH, ROW_HEIGHT).m_253136_());
        awayFormButton = m_142416_(Button.m_253074_(Component.m_237119_(), button -> cycleAwayFormation())
                .m_252987_(rightX, y + row * ROW_STEP, COL_WIDTH, ROW_HEIGHT).m_253136_());
        row++;

        homeClubButton = m_142416_(Button.m_253074_(Component.m_237119_(), button -> cycleHomeClub())
                .m_252987_(leftX, y + row * ROW_STEP, COL_WIDTH, ROW_HEIGHT).m_253136_());
        awayClubButton = m_142416_(Button.m_253074_(Component.m_237119_(), button -> cycleAwayClub())
                .m_252987_(rightX, y + row * ROW_STEP, COL_WIDTH, ROW_HEIGHT).m_253136_());
        row++;

        joinRedButton = m_142416_(Button.m_253074_(Component.m_237115_("gui.zallazo.join_red"),
                button -> requestJoin(Team.RED, false))
                .m_252987_(leftX, y + row * ROW_STEP, COL_WIDTH, ROW_HEIGHT).m_253136_());
        joinBlueButton = m_142416_(Button.m_253074_(Component.m_237115_("gui.zallazo.join_blue"),
                button -> requestJoin(Team.BLUE, false))
                .m_252987_(rightX, y + row * ROW_STEP, COL_WIDTH, ROW_HEIGHT).m_253136_());
        row++;

        keeperRedButton = m_142416_(Button.m_253074_(Component.m_237115_("gui.zallazo.keeper_red"),
                button -> requestJoin(Team.RED, true))
                .m_252987_(leftX, y + row * ROW_STEP, COL_WIDTH, ROW_HEIGHT).m_253136_());
        keeperBlueButton = m_142416_(Button.m_253074_(Component.m_237115_("gui.zallazo.keeper_blue"),
                button -> requestJoin(Team.BLUE, true))
                .m_252987_(rightX, y + row * ROW_STEP, COL_WIDTH, ROW_HEIGHT).m_253136_());
        row++;

        leaveButton = m_142416_(Button.m_253074_(Component.m_237115_("gui.zallazo.leave_team"),
                button -> requestJoin(Team.SPECTATOR, false))
                .m_252987_(leftX, y + row * ROW_STEP, COL_WIDTH, ROW_HEIGHT).m_253136_());
        // Sends the draft half length in seconds with the start action; the pause, resume and
        // reset packets below send 0 in that place.
        startButton = m_142416_(Button.m_253074_(Component.m_237115_("gui.zallazo.start"),
                button -> ModNetwork.CHANNEL.sendToServer(new MatchControlC2S(MatchControlC2S.ACTION_START, draft.getHalfLengthSeconds())))
                .m_252987_(rightX, y + row * ROW_STEP, COL_WIDTH, ROW_HEIGHT).m_253136_());
        row++;

        // Integer division gives (300-4)/3 = 98 per button. With offsets of 102 and 204 from
        // leftX, the row ends at leftX+302.
        int threeWide = (COL_WIDTH * 2 - GAP) / 3;
        int controlY = y + row * ROW_STEP;
        m_142416_(Button.m_253074_(Component.m_237115_("gui.zallazo.pause"),
                button -> ModNetwork.CHANNEL.sendToServer(new MatchControlC2S(MatchControlC2S.ACTION_PAUSE, 0)))
                .m_252987_(leftX, controlY, threeWide, ROW_HEIGHT).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("gui.zallazo.resume"),
                button -> ModNetwork.CHANNEL.sendToServer(new MatchControlC2S(MatchControlC2S.ACTION_RESUME, 0)))
                .m_252987_(leftX + threeWide + GAP, controlY, threeWide, ROW_HEIGHT).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237115_("gui.zallazo.reset"),
                button -> ModNetwork.CHANNEL.sendToServer(new MatchControlC2S(MatchControlC2S.ACTION_RESET, 0)))
                .m_252987_(leftX + (threeWide + GAP) * 2, controlY, threeWide, ROW_HEIGHT).m_253136_());
    }

    private void cycleSport() {
        // When Screen.m_96638_() is true the cycle steps backward, otherwise forward. Every cycle
        // method below makes the same choice.
        BallType next = Screen.m_96638_() ? draft.getSport().previous() : draft.getSport().next();
        draft.setSport(next);
        sendSettings();
    }

    private void cycleSize() {
        FieldSize next = Screen.m_96638_() ? draft.getFieldSize().previous() : draft.getFieldSize().next();
        draft.setFieldSize(next);
        sendSettings();
    }

    /**
     * Wraps at both ends: stepping up from MAX_TEAM_SIZE gives MIN_TEAM_SIZE, and stepping down
     * from MIN_TEAM_SIZE gives MAX_TEAM_SIZE.
     */
    private void cycleTeamSize() {
        int delta = Screen.m_96638_() ? -1 : 1;
        int next = draft.getTeamSize() + delta;
        if (next > MatchSettings.MAX_TEAM_SIZE) {
            next = MatchSettings.MIN_TEAM_SIZE;
        } else if (next < MatchSettings.MIN_TEAM_SIZE) {
            next = MatchSettings.MAX_TEAM_SIZE;
        }

        draft.setTeamSize(next);
        sendSettings();
    }

    private void cycleDifficulty() {
        MatchDifficulty next = Screen.m_96638_() ? draft.getDifficulty().previous() : draft.getDifficulty().next();
        draft.setDifficulty(next);
        sendSettings();
    }

    /**
     * Adds or subtracts one minute, and this method checks no bound on the result.
     */
    private void cycleHalfMinutes() {
        int delta = Screen.m_96638_() ? -1 : 1;
        draft.setHalfMinutes(draft.getHalfMinutes() + delta);
        sendSettings();
    }

    private void cycleDrawRule() {
        DrawRule next = Screen.m_96638_() ? draft.getDrawRule().previous() : draft.getDrawRule().next();
        draft.setDrawRule(next);
        sendSettings();
    }

    private void cycleHomeFormation() {
        Formation next = Screen.m_96638_() ? draft.getHomeFormation().previous() : draft.getHomeFormation().next();
        draft.setHomeFormation(next);
        sendSettings();
    }

    private void cycleAwayFormation() {
        Formation next = Screen.m_96638_() ? draft.getAwayFormation().previous() : draft.getAwayFormation().next();
        draft.setAwayFormation(next);
        sendSettings();
    }

    /**
     * If the step lands on the away club, it steps once more in the same direction, so the value
     * set skips over the current away club.
     */
    private void cycleHomeClub() {
        Club next = Screen.m_96638_() ? draft.getHomeClub().previous() : draft.getHomeClub().next();
        if (next == draft.getAwayClub()) {
            next = Screen.m_96638_() ? next.previous() : next.next();
        }

        draft.setHomeClub(next);
        sendSettings();
    }

    private void cycleAwayClub() {
        // Mirrors cycleHomeClub: landing on the home club triggers one extra step in the same
        // direction.
        Club next = Screen.m_96638_() ? draft.getAwayClub().previous() : draft.getAwayClub().next();
        if (next == draft.getHomeClub()) {
            next = Screen.m_96638_() ? next.previous() : next.next();
        }

        draft.setAwayClub(next);
        sendSettings();
    }

    /**
     * Every cycle method ends here and sends the whole draft, so one click transmits all settings,
     * not just the changed one.
     */
    private void sendSettings() {
        ModNetwork.CHANNEL.sendToServer(new MatchSettingsC2S(draft));
    }

    /**
     * Marks the request as pending for 15 m_86600_ calls before sending it.
     */
    private void requestJoin(Team team, boolean keeper) {
        pendingTeam = team;
        // A spectator request is always tracked with keeper false, so leaving is confirmed once
        // isLocalKeeper() reports false. The packet itself carries the keeper argument unchanged.
        pendingKeeper = keeper && team != Team.SPECTATOR;
        pendingTicks = 15;
        ModNetwork.CHANNEL.sendToServer(new JoinTeamC2S(team, keeper));
    }

    @Override
    public void m_86600_() {
        // Re-copying here means any settings ClientMatchData does not reflect revert on the next
        // label refresh.
        draft = ClientMatchData.INSTANCE.getSettings().copy();
        // Counts the pending marker down by one per call, and clears it early once ClientMatchData
        // shows the requested team and keeper flag together.
        if (pendingTicks > 0) {
            pendingTicks--;
            ClientMatchData data = ClientMatchData.INSTANCE;
            if (data.getLocalTeam() == pendingTeam && data.isLocalKeeper() == pendingKeeper) {
                pendingTicks = 0;
            }
        }
    }

    /**
     * Pending outranks current. When pendingTicks is above zero and this option matches the
     * request, the label gets an ellipsis in gold. Otherwise, an exact match on both local team
     * and keeper flag gets a check mark in green, and anything else is gray. For example, a local
     * red keeper sees the check on the red keeper button only, not on join red.
     */
    private MutableComponent joinLabel(String key, Team team, boolean keeper) {
        MutableComponent base = Component.m_237115_(key);
        ClientMatchData data = ClientMatchData.INSTANCE;
        boolean current = data.getLocalTeam() == team && data.isLocalKeeper() == keeper;
        boolean pending = pendingTicks > 0 && pendingTeam == team && pendingKeeper == keeper;
        if (pending) {
            return base.m_130946_(" \u2026").m_130940_(ChatFormatting.GOLD);
        }
        if (current) {
            return base.m_130946_(" \u2713").m_130940_(ChatFormatting.GREEN);
        }
        return base.m_130940_(ChatFormatting.GRAY);
    }

    /**
     * Builds "label: value" as one component for the settings buttons.
     */
    private MutableComponent option(String labelKey, Component value) {
        return Component.m_237115_(labelKey).m_130946_(": ").m_7220_(value);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);

        ClientMatchData data = ClientMatchData.INSTANCE;
        boolean built = data.isFieldBuilt();
        // The title turns red while ClientMatchData reports no built field.
        int titleColor = built ? 0xFFFFFFFF : 0xFFFF5555;
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, this.f_96544_ / 2 - 144, titleColor);
        graphics.m_280653_(this.f_96547_, Component.m_237110_(
                "gui.zallazo.score_line", data.getRedScore(), data.getBlueScore(),
                Component.m_237115_(data.getState().translationKey())), this.f_96543_ / 2, this.f_96544_ / 2 - 132, 0xFFC0C0C0);

        // Labels are rebuilt from draft on every call, so they show the copy most recently taken
        // in m_86600_.
        sportButton.m_93666_(option("gui.zallazo.opt.sport",
                Component.m_237115_("sport.zallazo." + draft.getSport().name().toLowerCase())));
        FieldSize size = draft.getFieldSize();
        // Appends the raw dimensions after the translated name. For example, width 40 and length
        // 60 give " 40x60".
        sizeButton.m_93666_(option("gui.zallazo.opt.field_size",
                Component.m_237115_("field_size.zallazo." + size.getTranslationSuffix())
                        .m_130946_(" " + size.getWidth() + "x" + size.getLength())));
        homeClubButton.m_93666_(option("gui.zallazo.opt.home_club",
                Component.m_237115_(draft.getHomeClub().translationKey())));
        awayClubButton.m_93666_(option("gui.zallazo.opt.away_club",
                Component.m_237115_(draft.getAwayClub().translationKey())));
        // Shows the same count on both sides, so 5 gives "5v5".
        teamSizeButton.m_93666_(option("gui.zallazo.opt.team_size",
                Component.m_237113_(draft.getTeamSize() + "v" + draft.getTeamSize())));
        difficultyButton.m_93666_(option("gui.zallazo.opt.difficulty",
                Component.m_237115_(draft.getDifficulty().translationKey())));
        halfButton.m_93666_(option("gui.zallazo.opt.half_length",
                Component.m_237110_("gui.zallazo.minutes_value", draft.getHalfMinutes())));
        drawButton.m_93666_(option("gui.zallazo.opt.draw_rule",
                Component.m_237115_(draft.getDrawRule().translationKey())));
        homeFormButton.m_93666_(option("gui.zallazo.opt.home_formation",
                Component.m_237113_(draft.getHomeFormation().getLabel())));
        awayFormButton.m_93666_(option("gui.zallazo.opt.away_formation",
                Component.m_237113_(draft.getAwayFormation().getLabel())));
        // The start button's f_93623_ is true only when the field is built and the state is
        // anything other than RUNNING.
        startButton.f_93623_ = built && data.getState() != MatchState.RUNNING;
        joinRedButton.m_93666_(joinLabel("gui.zallazo.join_red", Team.RED, false));
        joinBlueButton.m_93666_(joinLabel("gui.zallazo.join_blue", Team.BLUE, false));
        keeperRedButton.m_93666_(joinLabel("gui.zallazo.keeper_red", Team.RED, true));
        keeperBlueButton.m_93666_(joinLabel("gui.zallazo.keeper_blue", Team.BLUE, true));
        leaveButton.m_93666_(joinLabel("gui.zallazo.leave_team", Team.SPECTATOR, false));

        // While RUNNING, every settings button and the build button get f_93623_ false. The join,
        // keeper and leave buttons and the pause, resume and reset row are not changed here.
        boolean live = data.getState() == MatchState.RUNNING;
        sportButton.f_93623_ = !live;
        sizeButton.f_93623_ = !live;
        teamSizeButton.f_93623_ = !live;
        difficultyButton.f_93623_ = !live;
        halfButton.f_93623_ = !live;
        drawButton.f_93623_ = !live;
        homeFormButton.f_93623_ = !live;
        awayFormButton.f_93623_ = !live;
        homeClubButton.f_93623_ = !live;
        awayClubButton.f_93623_ = !live;
        buildButton.f_93623_ = !live;

        // The info lines sit at 132, 144 and 156 below the centre, with a fourth at 168 only while
        // the match is running.
        int infoY = this.f_96544_ / 2 + 132;
        Component fieldLine = Component.m_237115_(built ? "gui.zallazo.field_ready" : "gui.zallazo.field_missing")
                .m_130940_(built ? ChatFormatting.GREEN : ChatFormatting.RED);
        graphics.m_280653_(this.f_96547_, fieldLine, this.f_96543_ / 2, infoY, 0xFFFFFFFF);

        MutableComponent teamLine = Component.m_237110_("gui.zallazo.your_team",
                Component.m_237115_(data.getLocalTeam().translationKey()));
        // The keeper tag is appended to teamLine in place, before the line is drawn.
        if (data.isLocalKeeper()) {
            teamLine.m_130946_(" (").m_7220_(Component.m_237115_("gui.zallazo.keeper_tag")).m_130946_(")");
        }
        graphics.m_280653_(this.f_96547_, teamLine, this.f_96543_ / 2, infoY + 12, 0xFFD0D0D0);

        Component shiftHint = Component.m_237115_("gui.zallazo.shift_hint");
        graphics.m_280653_(this.f_96547_, shiftHint, this.f_96543_ / 2, infoY + 24, 0xFF909090);

        if (live) {
            graphics.m_280653_(this.f_96547_, Component.m_237115_("gui.zallazo.locked_hint"),
                    this.f_96543_ / 2, infoY + 36, 0xFFFFB0B0);
        }
    }
}
