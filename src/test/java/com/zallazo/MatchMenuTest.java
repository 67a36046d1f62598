/*
 * Tests the match menu end to end on a Host with one local player. Each test opens the menu by key
 * or by whistle, steps the settings forward and back with plain and shift clicks, joins and leaves
 * teams, and starts, pauses, resumes and resets the match. Assertions check both the labels drawn
 * on the screen and the server's MatchManager. sentDuring captures the messages that one action
 * puts on ModNetwork.CHANNEL. click waits one tick after each button, so the server's reply
 * reaches the screen before the next assertion. The player's permission level (4 or 0) and a
 * running match decide which clicks take effect.
 */
package com.zallazo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallazo.client.KeyBindings;
import com.zallazo.client.screen.MatchScreen;
import com.zallazo.entity.SoccerNpcEntity;
import com.zallazo.match.FieldSize;
import com.zallazo.match.MatchManager;
import com.zallazo.match.MatchSettings;
import com.zallazo.match.MatchState;
import com.zallazo.match.Team;
import com.zallazo.network.ModNetwork;
import com.zallazo.network.network_packet.BuildFieldC2S;
import com.zallazo.network.network_packet.JoinTeamC2S;
import com.zallazo.network.network_packet.LanguageC2S;
import com.zallazo.network.network_packet.MatchControlC2S;
import com.zallazo.network.network_packet.MatchSettingsC2S;
import com.zallazo.registry.ModItems;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.simple.SimpleChannel;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.ClientHost;
import standin.Host;

/** The match menu, opened by V or the whistle, and its packets. */
class MatchMenuTest {

    /**
     * JUnit gives each test its own empty folder, so a world saved by one test never reaches the
     * next.
     */
    @TempDir
    Path world;

    /**
     * Runs after every test, failed ones included, because
     * languageOnOpeningTheMenuAndAtLoginNamesTheBots sets this value to "tr_tr" and the other
     * tests expect English labels.
     */
    @AfterEach
    void englishAgain() {
        Minecraft.m_91087_().f_91066_.f_92075_ = "en_us";
    }

    /** Clicks a button of the open menu (it must be active), then lets one tick pass. */
    private static void click(Host host, String text, boolean shift) {
        // ClientHost.click returns false when no active button carries the text, and passing the
        // text as the message names the option that failed.
        assertTrue(ClientHost.click(text, shift), text);
        // The tick lets the packet reach the server and the new state come back, so labels read
        // right after click already show the server's answer; before it, a join label still ends
        // in the pending mark.
        host.tick(1);
    }

    private static List<String> screen() {
        return ClientHost.screenText();
    }

    /**
     * Remembers the last Sent entry before the action, then returns every message after that
     * entry's position in the later list. Example: 3 entries before and 2 added gives indexOf 2
     * and subList(3, 5), which holds the two new messages. On an empty list last is null, indexOf
     * finds no null entry and gives -1, so the whole list is returned.
     */
    private static List<Object> sentDuring(Runnable action) {
        List<SimpleChannel.Sent> before = ModNetwork.CHANNEL.sent();
        Object last = before.isEmpty() ? null : before.get(before.size() - 1);
        action.run();
        List<SimpleChannel.Sent> after = ModNetwork.CHANNEL.sent();
        return after.subList(after.indexOf(last) + 1, after.size()).stream().map(SimpleChannel.Sent::message).toList();
    }

    /**
     * Sorted, so comparisons do not depend on the order in which the bots were spawned; referees
     * are left out.
     */
    private static List<String> botNames(Host host) {
        return host.level.entities().stream().filter(e -> e instanceof SoccerNpcEntity n && !n.isReferee())
                .map(e -> e.getCustomName().getString()).sorted().toList();
    }

    @Test
    void vKeyAndWhistleOpenTheMenuAfterSendingTheLanguage() {
        Host host = Host.start(world);
        host.addPlayer("Op", 4);
        // The language packet has to be the first message, ahead of anything the opening sends.
        List<Object> sent = sentDuring(() -> ClientHost.pressKey(KeyBindings.OPEN_MATCH_MENU));
        assertInstanceOf(LanguageC2S.class, sent.get(0));
        MatchScreen menu = assertInstanceOf(MatchScreen.class, Minecraft.m_91087_().f_91080_);
        GuiGraphics frame = ClientHost.drawScreen();
        // 0xFFFF5555 is the title colour while no field is built; after Build field the same title
        // is drawn in 0xFFFFFFFF.
        assertTrue(frame.texts.stream().anyMatch(t -> t.text().equals("ZallaZo Match") && t.color() == 0xFFFF5555));
        assertTrue(frame.strings().containsAll(List.of("Sport: Soccer", "Field size: Level 3 17x25", "Team size: 5v5",
                "Difficulty: Normal", "Half length: 3 min", "Draw rule: Draw stands", "Home formation: 2-1-1",
                "Away formation: 2-1-1", "Home club: Red", "Away club: Blue", "Red 0 - 0 Blue (Idle)",
                "No field built yet", "Your team: Spectator", "Shift-click an option to step back")), frame.strings().toString());
        // The smallest widget y is the top row of buttons. Both text lines must end (y plus 9
        // pixels of text height) at or above it, so neither overlaps a button.
        int firstRow = menu.widgets.stream().mapToInt(w -> w.f_93621_).min().getAsInt(); // title and score line above it
        assertEquals(2, frame.texts.stream().filter(t -> t.text().equals("ZallaZo Match") || t.text().equals("Red 0 - 0 Blue (Idle)"))
                .filter(t -> t.y() + 9 <= firstRow).count());

        // The key pressed again while the menu is open sends nothing and keeps the same screen
        // instance, so it neither reopens nor closes the menu.
        assertEquals(List.of(), sentDuring(() -> ClientHost.pressKey('V')));
        assertSame(menu, Minecraft.m_91087_().f_91080_);

        // Closes the menu first, so the whistle has to open a new one.
        menu.m_7379_();
        host.local.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.WHISTLE.get()));
        sent = sentDuring(() -> host.useItem(host.local));
        assertInstanceOf(LanguageC2S.class, sent.get(0));
        assertInstanceOf(MatchScreen.class, Minecraft.m_91087_().f_91080_);
    }

    @Test
    void opChangesEverySettingAndItComesBackInTheLabels() {
        Host host = Host.start(world);
        host.addPlayer("Op", 4);
        ClientHost.pressKey('V');
        // One plain click per option steps each one forward by a single value. For example Level 3
        // 17x25 becomes Level 4 19x29, 5v5 becomes 6v6, 3 min becomes 4 min, and Draw stands
        // becomes Extra time.
        for (String option : List.of("Sport", "Field size", "Team size", "Difficulty", "Half length", "Draw rule",
                "Home formation", "Away formation", "Home club", "Away club")) {
            click(host, option, false);
        }
        assertTrue(screen().containsAll(List.of("Sport: Basketball", "Field size: Level 4 19x29", "Team size: 6v6",
                "Difficulty: Hard", "Half length: 4 min", "Draw rule: Extra time", "Home formation: 1-2-1",
                "Away formation: 1-2-1", "Home club: Yellow", "Away club: Green")), screen().toString());
        // Shift steps back. Home club was moved Red to Yellow while Blue was the away club; away
        // then went Blue to Green, so stepping home back from Yellow now lands on the freed Blue.
        click(host, "Sport", true);
        click(host, "Home club", true);
        assertTrue(screen().containsAll(List.of("Sport: Soccer", "Home club: Blue")), screen().toString());
        // Reads the server's settings, which shows that the clicks changed the match itself and
        // not just the labels.
        MatchSettings server = MatchManager.get(host.level).getSettings();
        assertEquals("BLUE GREEN 6", server.getHomeClub() + " " + server.getAwayClub() + " " + server.getTeamSize());
    }

    @Test
    void teamSizeWrapsHalfLengthStopsAndClubsNeverMatch() {
        Host host = Host.start(world);
        host.addPlayer("Op", 4);
        ClientHost.pressKey('V');
        // From 5v5 the three clicks give 6v6, 7v7 and then 1v1, so 7 is the top and the count
        // wraps to 1.
        for (int i = 0; i < 3; i++) click(host, "Team size", false);
        assertTrue(screen().contains("Team size: 1v1"));
        // Stepping back from the lowest size wraps to the highest.
        click(host, "Team size", true);
        assertTrue(screen().contains("Team size: 7v7"));
        // From 3 min, three back steps give 2, 1 and 1, so half length stops at 1 instead of
        // wrapping.
        for (int i = 0; i < 3; i++) click(host, "Half length", true);
        assertTrue(screen().contains("Half length: 1 min"));
        click(host, "Home club", false);
        assertTrue(screen().contains("Home club: Yellow"), "Blue is skipped going forward");
        click(host, "Home club", true);
        assertTrue(screen().contains("Home club: Red"), "Blue is skipped going back");
        click(host, "Away club", true);
        assertTrue(screen().contains("Away club: Orange"), "Red is skipped going back");
    }

    @Test
    void joinKeeperAndLeaveShowPendingThenCheck() {
        Host host = Host.start(world);
        host.addPlayer("Op", 4);
        ClientHost.pressKey('V');
        // No tick is run here, so the next line sees the label while the request is still pending.
        assertTrue(ClientHost.click("Join red", false));
        assertTrue(screen().contains("Join red \u2026"));
        host.tick(1);
        assertTrue(screen().containsAll(List.of("Join red \u2713", "Your team: Red")), screen().toString());
        click(host, "Keeper blue", false);
        assertTrue(screen().containsAll(List.of("Keeper blue \u2713", "Your team: Blue (keeper)")), screen().toString());
        click(host, "Leave", false);
        assertTrue(screen().containsAll(List.of("Leave team \u2713", "Your team: Spectator")), screen().toString());
        // Leaving drops the keeper role that Keeper blue gave.
        assertFalse(MatchManager.get(host.level).isKeeper(host.local.m_20148_()));

        // Sent straight on the channel with the keeper flag set, bypassing the buttons.
        ModNetwork.CHANNEL.sendToServer(new JoinTeamC2S(Team.SPECTATOR, true));
        assertFalse(MatchManager.get(host.level).isKeeper(host.local.m_20148_()), "a spectator is never a keeper");
    }

    @Test
    void startPauseResumeResetFromTheMenu() {
        Host host = Host.start(world);
        host.addPlayer("Op", 4);
        ClientHost.pressKey('V');
        // Start is inactive, so click returns false, while no field exists.
        assertFalse(ClientHost.click("Start", false), "no field yet");
        click(host, "Build field", false);
        assertTrue(ClientHost.drawScreen().texts.stream().anyMatch(t -> t.text().equals("ZallaZo Match") && t.color() == 0xFFFFFFFF));
        click(host, "Start", false);
        // With only the operator present, both teams are filled to the team size of 5.
        assertTrue(host.local.receivedChat.stream().anyMatch(c -> c.getString().startsWith("Teams ready: red 5, blue 5")));
        assertTrue(screen().containsAll(List.of("Red 0 - 0 Blue (Running)", "Settings are locked while the match runs")));
        assertFalse(ClientHost.click("Start", false), "running");

        // Code 9 is not a control code; the one captured message is the request itself, and the
        // match keeps running.
        List<Object> sent = sentDuring(() -> ModNetwork.CHANNEL.sendToServer(new MatchControlC2S((byte) 9, 0)));
        assertEquals(1, sent.size(), "an unknown code sends no state");
        assertEquals(MatchState.RUNNING, MatchManager.get(host.level).getState());

        click(host, "Pause", false);
        assertTrue(screen().contains("Red 0 - 0 Blue (Paused)"));
        click(host, "Resume", false);
        assertTrue(screen().contains("Red 0 - 0 Blue (Running)"));
        click(host, "Reset", false);
        assertTrue(screen().contains("Red 0 - 0 Blue (Idle)"));
        // Reset removes every non-referee bot.
        assertEquals(List.of(), botNames(host));
    }

    @Test
    void settingsAreRefusedWhileRunning() {
        Host host = Host.start(world);
        host.addPlayer("Op", 4);
        ClientHost.pressKey('V');
        click(host, "Build field", false);
        click(host, "Start", false);
        // While running, every setting and Build field are inactive buttons.
        for (String option : List.of("Sport", "Field size", "Team size", "Difficulty", "Half length", "Draw rule",
                "Home formation", "Away formation", "Home club", "Away club", "Build field")) {
            assertFalse(ClientHost.click(option, false), option);
        }
        MatchSettings changed = MatchManager.get(host.level).getSettings().copy();
        changed.setTeamSize(2);
        // A settings packet sent directly, bypassing the inactive buttons, must also be refused:
        // the team size stays 5.
        ModNetwork.CHANNEL.sendToServer(new MatchSettingsC2S(changed));
        assertEquals(5, MatchManager.get(host.level).getSettings().getTeamSize());
    }

    @Test
    void playerBelowLevelTwoChangesNothingButMayJoin() {
        Host host = Host.start(world);
        // Starts at level 4 so the field can be built before the permission drop.
        host.addPlayer("Guest", 4);
        ClientHost.pressKey('V');
        click(host, "Build field", false);
        BlockPos center = MatchManager.get(host.level).getFieldCenter();
        host.local.permissionLevel = 0;

        // The button still accepts the click at level 0, but the server ignores it, so the label
        // keeps 5v5.
        click(host, "Team size", false);
        assertTrue(screen().contains("Team size: 5v5"));
        click(host, "Start", false);
        assertEquals(MatchState.IDLE, MatchManager.get(host.level).getState());
        // Moves 100 blocks along x, so an accepted rebuild would show up as a new field centre.
        host.local.m_6034_(center.m_123341_() + 100, center.m_123342_(), center.m_123343_());
        ModNetwork.CHANNEL.sendToServer(new BuildFieldC2S(FieldSize.LEVEL_1));
        assertEquals(center, MatchManager.get(host.level).getFieldCenter());
        assertEquals(FieldSize.LEVEL_3, MatchManager.get(host.level).getSettings().getFieldSize());

        // Joining a team still works at permission level 0.
        click(host, "Join red", false);
        assertTrue(screen().contains("Your team: Red"));
    }

    @Test
    void languageOnOpeningTheMenuAndAtLoginNamesTheBots() {
        Host host = Host.start(world);
        host.addPlayer("Op", 4);
        // Set before the menu opens, so the language packet sent on opening carries "tr_tr" to the
        // server.
        Minecraft.m_91087_().f_91066_.f_92075_ = "tr_tr";
        ClientHost.pressKey('V');
        // Four back steps from 5v5 give 1v1, so Start spawns one bot per team and the referee is
        // not counted.
        for (int i = 0; i < 4; i++) click(host, "Team size", true);
        click(host, "Build field", false);
        click(host, "Start", false);
        assertEquals(List.of("1 Can", "1 Selim"), botNames(host));
        click(host, "Reset", false);

        // After the restart no menu is opened, so the server learns the language only from the
        // login; the bots then get English names.
        Minecraft.m_91087_().f_91066_.f_92075_ = "en_us";
        host = host.restart();
        host.addPlayer("Op", 4);
        host.command(host.local, "/zallazo start");
        assertTrue(botNames(host).containsAll(List.of("1 Jack", "1 Oliver")), botNames(host).toString());
    }
}
