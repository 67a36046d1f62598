/*
 * Runs matches through /zallazo commands issued by the host as given players. Results are read
 * from chat, MatchManager, the client-side ClientMatchData, advancement grants and the channel's
 * sent log. Menu clicks go through ClientHost and act for the local player. The clock runs at 20
 * ticks a second, so "start 1" gives 60 seconds, or 1200 ticks. stateSentTo snapshots the sent log
 * before an action and returns who got new MatchStateS2C packets, which checks that state reaches
 * every player and not only the one who acted.
 */
package com.zallazo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallazo.client.ClientMatchData;
import com.zallazo.client.KeyBindings;
import com.zallazo.entity.SoccerBallEntity;
import com.zallazo.entity.SoccerNpcEntity;
import com.zallazo.match.MatchManager;
import com.zallazo.match.MatchState;
import com.zallazo.match.Team;
import com.zallazo.network.ModNetwork;
import com.zallazo.network.network_packet.MatchStateS2C;
import com.zallazo.registry.ModItems;

import java.nio.file.Path;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import net.minecraft.advancements.Advancements;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.simple.SimpleChannel.Sent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.ClientHost;
import standin.Host;

/** Matches driven by /zallazo, the clock, login and the team_join and match_win advancements. */
class MatchCommandTest {

    @TempDir
    Path world;

    /** The players a MatchStateS2C went to while the action ran. */
    private static List<ServerPlayer> stateSentTo(Runnable action) {
        // An identity set, so a new packet equal to an earlier one still counts as new.
        Set<Sent> old = Collections.newSetFromMap(new IdentityHashMap<>());
        old.addAll(ModNetwork.CHANNEL.sent());
        action.run();
        // Recipients come back in send order, one entry per packet, so a player can appear more
        // than once.
        return ModNetwork.CHANNEL.sent().stream()
                .filter(s -> !old.contains(s) && s.message() instanceof MatchStateS2C).map(Sent::to).toList();
    }

    private static String last(ServerPlayer p) { return p.receivedChat.get(p.receivedChat.size() - 1).getString(); }

    /**
     * Looks the grant up by the player's m_20148_ value.
     */
    private static boolean won(ServerPlayer p) { return Advancements.granted(p.m_20148_()).contains("zallazo:match_win"); }

    /** The operator opens the match menu (V) and builds the field around themselves. */
    private static void buildField() {
        ClientHost.pressKey(KeyBindings.OPEN_MATCH_MENU);
        assertTrue(ClientHost.click("Build field", false));
    }

    private static List<SoccerNpcEntity> bots(Host host, Team team) {
        // The referee is excluded, and a null team returns the bots of both sides.
        return host.level.entities().stream().filter(e -> e instanceof SoccerNpcEntity n && !n.isReferee()
                && (team == null || n.getSportTeam() == team)).map(e -> (SoccerNpcEntity) e).toList();
    }

    private static long count(Host host, Class<?> type) {
        // Counts every instance, so NPC counts include the referee.
        return host.level.entities().stream().filter(type::isInstance).count();
    }

    @Test
    void joinSetsTeamClearsKeeperSendsStateAndTriggersTeamJoin() {
        Host host = Host.start(world);
        ServerPlayer a = host.addPlayer("A", 4);
        ServerPlayer b = host.addPlayer("B", 0);
        ClientHost.pressKey(KeyBindings.OPEN_MATCH_MENU);
        ClientHost.click("Keeper blue", false);
        assertTrue(ClientMatchData.INSTANCE.isLocalKeeper());

        List<ServerPlayer> to = stateSentTo(() -> host.command(a, "/zallazo join red"));
        assertTrue(to.contains(a) && to.contains(b));
        assertEquals("You joined Red", last(a));
        assertEquals(Team.RED, ClientMatchData.INSTANCE.getLocalTeam());
        assertFalse(ClientMatchData.INSTANCE.isLocalKeeper());

        MatchManager m = MatchManager.get(host.level);
        host.command(b, "/zallazo join spectator");
        assertEquals("You joined Spectator", last(b));
        // Joining as a spectator grants nothing; only joining a playing side grants team_join.
        assertTrue(Advancements.granted(b.m_20148_()).isEmpty());
        host.command(b, "/zallazo join blue");
        assertEquals(Team.BLUE, m.getTeam(b.m_20148_()));
        assertEquals(Set.of("zallazo:team_join"), Advancements.granted(b.m_20148_()));

        // An unknown team makes the command return 0 and leaves the current team unchanged.
        assertEquals(0, host.command(b, "/zallazo join xyz"));
        assertEquals("Unknown team: xyz (use red, blue or spectator)", last(b));
        assertEquals(Team.BLUE, m.getTeam(b.m_20148_()));
    }

    @Test
    void startFillsTeamsWithBotsRefereeAndKickOffBall() {
        Host host = Host.start(world);
        ServerPlayer a = host.addPlayer("A", 4);
        buildField();
        ClientHost.click("Keeper red", false);
        host.command(a, "/zallazo start 2");

        MatchManager m = MatchManager.get(host.level);
        assertEquals(MatchState.RUNNING, m.getState());
        assertEquals(120, m.getRemainingSeconds());
        assertEquals(4, bots(host, Team.RED).size());
        assertTrue(bots(host, Team.RED).stream().noneMatch(SoccerNpcEntity::isKeeper));
        assertEquals(5, bots(host, Team.BLUE).size());
        assertEquals(1, bots(host, Team.BLUE).stream().filter(SoccerNpcEntity::isKeeper).count());
        assertEquals(10, count(host, SoccerNpcEntity.class));
        // The kick-off ball is searched for within 64 blocks of the player, and exactly one must
        // lie close to the field centre.
        List<SoccerBallEntity> balls = host.level.m_45976_(SoccerBallEntity.class, a.m_20191_().m_82400_(64));
        assertEquals(1, balls.size());
        assertTrue(balls.get(0).m_20238_(net.minecraft.world.phys.Vec3.m_82539_(m.getFieldCenter())) < 2.0);
        List<String> chat = a.receivedChat.stream().map(c -> c.getString()).toList();
        assertTrue(chat.contains("Teams ready: red 5, blue 5, referee on the field"));
        assertEquals("Match started", chat.get(chat.size() - 1));
    }

    @Test
    void startNeedsFieldAndOperatorAndClampsItsClock() {
        Host host = Host.start(world);
        ServerPlayer a = host.addPlayer("A", 4);
        ServerPlayer b = host.addPlayer("B", 1);
        MatchManager m = MatchManager.get(host.level);
        assertEquals(0, host.command(a, "/zallazo start"));
        assertEquals("No field has been built yet: build one from the match menu first", last(a));
        assertEquals(MatchState.IDLE, m.getState());
        assertEquals(0, count(host, SoccerNpcEntity.class) + count(host, SoccerBallEntity.class));

        buildField();
        assertEquals(0, host.command(b, "/zallazo start"));
        assertEquals(MatchState.IDLE, m.getState());
        host.command(a, "/zallazo start");
        // A bare start gives 300 seconds.
        assertEquals(300, m.getRemainingSeconds());
        // Starting again resets the clock of the running match. 120 minutes clamps to 3600
        // seconds, and 0 is refused, leaving the clock as it was.
        host.command(a, "/zallazo start 120");
        assertEquals(3600, m.getRemainingSeconds());
        assertEquals(0, host.command(a, "/zallazo start 0"));
        assertEquals(3600, m.getRemainingSeconds());

        // One slot per team: the bot is an outfield player, never a keeper.
        host.command(a, "/zallazo reset");
        // Three clicks on Team size bring it to one slot per team.
        for (int i = 0; i < 3; i++) ClientHost.click("Team size", false);
        host.command(a, "/zallazo start");
        assertEquals(2, bots(host, null).size());
        assertTrue(bots(host, null).stream().noneMatch(SoccerNpcEntity::isKeeper));
    }

    @Test
    void pauseResumeResetByCommand() {
        Host host = Host.start(world);
        ServerPlayer a = host.addPlayer("A", 4);
        buildField();
        ClientHost.click("Keeper red", false);
        host.command(a, "/zallazo start");
        // The red keeper drops a ball into their own goal: Blue scores.
        a.m_6034_(0.5, -60, -10.5);
        a.m_146922_(180f);
        a.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SOCCER_BALL.get()));
        host.holdAndRelease(a, 0);
        host.tick(1);
        MatchManager m = MatchManager.get(host.level);
        assertEquals(1, m.getBlueScore());

        host.command(a, "/zallazo pause");
        assertEquals("Match paused", last(a));
        int left = m.getRemainingSeconds();
        host.tick(60);
        assertEquals(MatchState.PAUSED, ClientMatchData.INSTANCE.getState());
        assertEquals(left, m.getRemainingSeconds());
        host.command(a, "/zallazo resume");
        assertEquals("Match resumed", last(a));
        assertEquals(MatchState.RUNNING, ClientMatchData.INSTANCE.getState());
        host.command(a, "/zallazo reset");
        assertEquals("Match reset", last(a));
        assertEquals(MatchState.IDLE, ClientMatchData.INSTANCE.getState());
        assertEquals(0, ClientMatchData.INSTANCE.getBlueScore());
        assertEquals(0, count(host, SoccerNpcEntity.class));
    }

    @Test
    void clockCountsDownToFullTimeThenBotsWaveAndLeave() {
        Host host = Host.start(world);
        ServerPlayer a = host.addPlayer("A", 4);
        ServerPlayer b = host.addPlayer("B", 0);
        buildField();
        host.command(a, "/zallazo join red");
        host.command(b, "/zallazo join blue");
        host.command(a, "/zallazo start 1");
        List<ServerPlayer> to = stateSentTo(() -> host.tick(20));
        assertTrue(to.contains(a) && to.contains(b));
        assertEquals(59, ClientMatchData.INSTANCE.getRemainingSeconds());
        host.tick(1179);
        assertEquals(MatchState.RUNNING, ClientMatchData.INSTANCE.getState());
        host.tick(1);
        assertEquals(MatchState.FINISHED, ClientMatchData.INSTANCE.getState());
        assertEquals(0, ClientMatchData.INSTANCE.getRemainingSeconds());

        MatchManager m = MatchManager.get(host.level);
        // The bots play at random, so the winner is whichever side leads.
        assertEquals(m.getRedScore() > m.getBlueScore(), won(a));
        assertEquals(m.getBlueScore() > m.getRedScore(), won(b));
        host.tick(1);
        // With one player per team, each side has four bots, eight in all, and all of them wave
        // once the match is over.
        assertEquals(8, bots(host, null).size());
        assertTrue(bots(host, null).stream().allMatch(SoccerNpcEntity::isWaving));
        host.tick(103);
        // Nine NPCs including the referee are still there 104 ticks after full time, and all of
        // them are gone on the next tick.
        assertEquals(9, count(host, SoccerNpcEntity.class));
        host.tick(1);
        assertEquals(0, count(host, SoccerNpcEntity.class));
    }

    @Test
    void extraTimeComesOnceAndOnlyWinnersGetMatchWin() {
        Host host = Host.start(world);
        ServerPlayer a = host.addPlayer("A", 4);
        ServerPlayer b = host.addPlayer("B", 0);
        buildField();
        // Team size 1 with a player on each side: no bots, so the scores are ours alone.
        for (int i = 0; i < 3; i++) ClientHost.click("Team size", false);
        ClientHost.click("Draw rule", false);
        host.command(a, "/zallazo join red");
        host.command(b, "/zallazo join blue");
        host.command(a, "/zallazo start 1");
        MatchManager m = MatchManager.get(host.level);
        host.tick(1200);
        assertEquals(MatchState.RUNNING, m.getState());
        assertEquals(120, m.getRemainingSeconds());
        host.tick(2400);
        assertEquals(MatchState.FINISHED, m.getState());
        assertFalse(won(a) || won(b));

        // Restarting after a finished match is allowed. The blue goal is scored directly on the
        // manager, so the match ends at full time with no extra time and only blue's player wins.
        host.command(a, "/zallazo start 1");
        m.onGoal(Team.BLUE);
        host.tick(1200);
        assertEquals(MatchState.FINISHED, m.getState());
        assertTrue(won(b));
        assertFalse(won(a));
    }

    @Test
    void loggingInReceivesTheCurrentMatchState() {
        Host host = Host.start(world);
        ServerPlayer a = host.addPlayer("A", 4);
        buildField();
        host.command(a, "/zallazo join blue");
        host.command(a, "/zallazo start 3");
        // The restarted host keeps the running match, its field and the player's team from the
        // world save.
        Host again = host.restart();
        again.tick(40); // nobody online: the clock runs on unseen
        // A one-slot array lets the lambda hand back the player it adds.
        ServerPlayer[] back = new ServerPlayer[1];
        List<ServerPlayer> to = stateSentTo(() -> back[0] = again.addPlayer("A", 4));
        // Logging in sends the state to the returning player only. The 40 unseen ticks took two
        // seconds off the 180, leaving 178.
        assertEquals(List.of(back[0]), to);
        ClientMatchData data = ClientMatchData.INSTANCE;
        assertEquals(MatchState.RUNNING, data.getState());
        assertEquals(178, data.getRemainingSeconds());
        assertEquals(Team.BLUE, data.getLocalTeam());
        assertTrue(data.isFieldBuilt());
    }
}
