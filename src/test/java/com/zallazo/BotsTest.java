/*
 * Plays matches with bots in a Host world and asserts only outcomes, because bot decisions depend
 * on the level's random source. match builds a new world in its own subdirectory, opens the match
 * menu, clicks labelled buttons, closes the menu and, when a command is given, calls start. start
 * moves the player off the pitch and finds the match ball, which the other helpers read. kicked
 * spots bot kicks from the ball's kick cooldown, and cos compares horizontal directions. chat and
 * tickUntil count chat lines by their prefix. Counts, distances and cards are then checked against
 * the MatchManager and the entities in the level.
 */
package com.zallazo;

import static com.zallazo.client.KeyBindings.*;
import static com.zallazo.match.Team.*;
import static org.junit.jupiter.api.Assertions.*;

import com.zallazo.entity.SoccerBallEntity;
import com.zallazo.entity.SoccerNpcEntity;
import com.zallazo.match.*;
import com.zallazo.registry.ModItems;
import java.nio.file.Path;
import java.util.*;
import net.minecraft.advancements.Advancements;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.ClientHost;
import standin.Host;

/** Bots, slide tackles and fouls, the referee. The bots roll the level's dice: outcomes only. */
class BotsTest {
    @TempDir Path world;
    Host host;
    ServerPlayer p;
    MatchManager m;
    net.minecraft.server.level.ServerLevel lv;
    SoccerBallEntity ball;
    /**
     * worlds numbers each new world directory; cd keeps the ball's kick cooldown as read by the
     * previous kicked() call.
     */
    int worlds, cd;

    /** A fresh world: menu clicks (! = shift), Esc, start; the player steps off the pitch. */
    void match(String start, String... clicks) {
        // Each call gets its own directory w0, w1 and so on, so a test that calls match twice
        // starts its second match in a new world.
        host = Host.start(world.resolve("w" + worlds++));
        p = host.addPlayer("Dev", 4);
        ClientHost.pressKey(OPEN_MATCH_MENU);
        // A leading ! makes the click a shifted one and is stripped from the label; the raw label
        // is the assertion message.
        for (String c : clicks) assertTrue(ClientHost.click(c.replace("!", ""), c.startsWith("!")), c);
        Minecraft.m_91087_().f_91080_.m_7379_();
        m = MatchManager.get(lv = host.level);
        if (start != null) start(start);
    }

    void start(String start) {
        host.command(p, start);
        // The player stands at x 40, off the pitch, and cd restarts at 0 for the new ball.
        p.m_6034_(40, -60, cd = 0);
        ball = (SoccerBallEntity) lv.entities().stream().filter(e -> e instanceof SoccerBallEntity).findFirst().orElse(null);
    }

    List<SoccerNpcEntity> npcs(boolean referee) {
        return lv.entities().stream().filter(e -> e instanceof SoccerNpcEntity n && n.isReferee() == referee).map(e -> (SoccerNpcEntity) e).toList();
    }

    /** One tick; true if a bot kicked the ball (kickFromMob: cooldown 8). */
    boolean kicked() {
        host.tick(1);
        int was = cd;
        // Counts only a fresh 8: from cd 0 a reading of 8 counts, while a cooldown counting down 9
        // then 8 does not.
        return (cd = ball.getKickCooldown()) == 8 && was != 9;
    }

    static double cos(Vec3 a, Vec3 b) {
        // Only x and z enter the dot product, so this compares directions in the horizontal plane;
        // 1 means the same direction.
        return (a.f_82479_ * b.f_82479_ + a.f_82481_ * b.f_82481_) / Math.sqrt(a.m_165925_() * b.m_165925_());
    }

    long chat(String line) {
        return p.receivedChat.stream().filter(c -> c.getString().startsWith(line)).count();
    }

    void tickUntil(String line, int n) {
        long had = chat(line);
        // Stops as soon as the count rises; if exactly one new line has not arrived within n
        // ticks, the test fails with the line as its message.
        for (int t = 0; t < n && chat(line) == had; t++) host.tick(1);
        assertEquals(had + 1, chat(line), line);
    }

    /** Stands a block behind the target facing it (+z) and presses C. */
    void slideInto(Entity target) {
        p.m_6034_(target.m_20185_(), target.m_20186_(), target.m_20189_() - 1);
        p.m_146922_(0);
        ClientHost.pressKey(SLIDE_TACKLE);
    }

    @Test
    void botsPlay() {
        // Two shifted Field size clicks and Build field, then the bots play each other for 1500
        // ticks with the player off the pitch.
        match("/zallazo start", "!Field size", "!Field size", "Build field");
        int shots = 0, passes = 0, catches = 0, outs = 0, home = 0;
        for (int t = 0; t < 1500; t++) {
            boolean held = ball.isCarried();
            if (kicked()) {
                Vec3 v = ball.m_20184_();
                // A kick counts as a shot when its direction is within cos 0.99 of the line from
                // the ball to either goal's centre.
                for (Team team : List.of(RED, BLUE)) if (cos(v, Vec3.m_82539_(m.getGoalPosition(team)).m_82546_(ball.m_20182_())) > 0.99) shots++;
                // The kicker is taken to be the non-referee bot nearest the ball just after the
                // kick.
                SoccerNpcEntity kicker = npcs(false).stream().min(Comparator.comparingDouble(n -> n.m_20280_(ball))).get();
                // A kick counts as a pass when it points within cos 0.999 of a teammate of that
                // kicker.
                for (SoccerNpcEntity n : npcs(false))
                    if (n != kicker && n.getSportTeam() == kicker.getSportTeam() && cos(v, n.m_20182_().m_82546_(ball.m_20182_())) > 0.999) passes++;
            }
            // A catch counts on the tick the ball becomes carried by a keeper whose action is
            // KEEPER_CATCH.
            if (!held && ball.getCarrier() instanceof SoccerNpcEntity k && k.isKeeper() && k.getKeeperAction() == SoccerNpcEntity.KEEPER_CATCH) catches++;
            // A release counts on any tick where a carried ball stops being carried.
            if (held && !ball.isCarried()) outs++;
            // Counts keeper-ticks within 4 blocks in z of their own goal; two keepers over 1500
            // ticks give at most 3000, and more than 1800 are required.
            for (SoccerNpcEntity n : npcs(false))
                if (n.isKeeper() && Math.abs(n.m_20189_() - m.getGoalPosition(n.getSportTeam()).m_123343_()) < 4) home++;
        }
        // The product is positive only if every factor is, so each event must happen at least
        // once, and a Foul! line must reach chat.
        assertTrue(shots * passes * catches * outs > 0 && home > 1800 && chat("Foul!") > 0);
    }

    @Test
    void formationRowsFillByCountInOwnHalf() { // Level 1, 3-2-1, seven a side: rows of 3, 2 and 1
        match("/zallazo start", "!Field size", "!Field size", "Home formation", "Home formation", "Home formation",
                "Home formation", "Team size", "Team size", "Build field");
        // Red outfield indexes 1 to 6 sit at z -3.5 three times, -2.5 twice and -1.5 once: the row
        // of three is placed nearest red's own goal.
        assertEquals(List.of(-3.5, -3.5, -3.5, -2.5, -2.5, -1.5), java.util.stream.IntStream.rangeClosed(1, 6).mapToObj(i ->
                FormationLayout.homePosition(m.getFieldCenter(), FieldSize.LEVEL_1, Formation.F_3_2_1, RED, i, 7, false).f_82481_).toList());
        // Seven a side gives 14 non-referee bots, each on its own team's side of the centre line
        // at z 0.5.
        assertEquals(14, npcs(false).size());
        for (SoccerNpcEntity n : npcs(false)) assertTrue(n.getSportTeam() == RED ? n.m_20189_() < 0.5 : n.m_20189_() > 0.5, n.m_20182_().toString());
    }

    @Test
    void freeBotDribblesAndScoresAndRGetsAPass() {
        match("/zallazo start", "Team size", "Team size", "Team size", "Build field", "Join blue"); // one red bot
        int dribbles = 0;
        // A dribble touch is a bot kick whose m_165925_ equals 0.82 squared; the one red bot must
        // also score at least once in 300 ticks.
        for (int t = 0; t < 300; t++) if (kicked() && Math.abs(ball.m_20184_().m_165925_() - 0.82 * 0.82) < 1e-9) dribbles++;
        assertTrue(dribbles > 0 && m.getRedScore() > 0);

        match("/zallazo start", "!Field size", "!Field size", "!Team size", "!Team size", "!Team size", "Build field", "Keeper red");
        p.m_6034_(4.5, -60, -2.5); // looking upfield (+z): the pass is led 1.6 blocks ahead of him
        boolean passed = false;
        for (int t = 0; t < 2000 && !passed; t++) {
            // R is pressed every 10 ticks, well inside the 45 ticks a request lasts in
            // passRequestExpiry.
            if (t % 10 == 0) ClientHost.pressKey(REQUEST_PASS);
            // The target is 1.6 ahead of the player's z: -2.5 + 1.6 = -0.9 at his x of 4.5; a kick
            // within cos 0.995 of it ends the loop.
            passed = kicked() && cos(ball.m_20184_(), new Vec3(4.5, 0, -0.9).m_82546_(ball.m_20182_())) > 0.995;
        }
        assertTrue(passed);
        assertEquals("Pass requested!", p.receivedActionBar.get(0).getString());
    }

    @Test
    void passRequestExpiry() {
        match(null, "Build field", "Join red");
        ClientHost.pressKey(REQUEST_PASS);
        // A request is still there after 45 ticks, and the first take consumes it.
        host.tick(45);
        assertSame(p, m.takePassRequest(lv, RED));
        assertNull(m.takePassRequest(lv, RED));
        ClientHost.pressKey(REQUEST_PASS);
        // After 46 ticks the second request has lapsed.
        host.tick(46);
        assertNull(m.takePassRequest(lv, RED));
        // rearmPassRequest brings the request back, and it can still be taken 12 ticks later.
        m.rearmPassRequest(p);
        host.tick(12);
        assertSame(p, m.takePassRequest(lv, RED));
        host.command(p, "/zallazo join spectator");
        ClientHost.pressKey(REQUEST_PASS);
        // After the third press, made as a spectator, the action bar holds two messages.
        assertEquals(2, p.receivedActionBar.size());
    }

    @Test
    void oneChaserPerSide() {
        match("/zallazo start", "!Field size", "!Field size", "Build field");
        // Ticks, at most 2000, until a keeper carries the ball.
        for (int t = 0; t < 2000 && !(ball.getCarrier() instanceof SoccerNpcEntity k && k.isKeeper()); t++) host.tick(1);
        Team holding = ((SoccerNpcEntity) ball.getCarrier()).getSportTeam();
        host.tick(16); // a refresh (15 ticks) while he holds it (32)
        SoccerNpcEntity other = m.getChaser(lv, holding.opponent());
        // The team holding the ball has no chaser and SPECTATOR has none; the other team's chaser
        // is an outfield bot.
        assertTrue(ball.isCarried() && m.getChaser(lv, holding) == null && m.getChaser(lv, SPECTATOR) == null);
        assertTrue(other.getSportTeam() == holding.opponent() && !other.isKeeper());
    }

    @Test
    void difficultyAndBasketball() {
        for (String difficulty : List.of("!Difficulty", "Difficulty", "Sport")) {
            match("/zallazo start", "!Field size", "!Field size", difficulty, "Build field");
            Map<Entity, Vec3> last = new HashMap<>();
            Set<Object> seen = new HashSet<>(); // Easy chases at 1.26, Hard at 1.46
            for (int t = 0; t < 600; t++) {
                host.tick(1);
                Vec3 v = ball.m_20184_();
                // Basketball markers: a bounce is horizontal 0.62 with 0.46 up, and a shot is
                // horizontal 1.15 with 0.72 up.
                if (Math.abs(v.m_165925_() - 0.62 * 0.62) < 1e-9 && v.f_82480_ == 0.46) seen.add("bounce");
                if (Math.abs(v.m_165925_() - 1.15 * 1.15) < 1e-9 && v.f_82480_ == 0.72) seen.add("shot");
                for (SoccerNpcEntity n : npcs(false)) {
                    Vec3 was = last.put(n, n.m_20182_());
                    if (n.isDribbling()) seen.add("dribbling");
                    // A chase step is the chase speed × 0.36 per tick, compared squared: 1.26 ×
                    // 0.36 = 0.4536 for Easy and 1.46 × 0.36 = 0.5256 for Hard.
                    for (double chase : new double[] {1.26, 1.46})
                        if (was != null && Math.abs(n.m_20182_().m_82546_(was).m_165925_() - Math.pow(chase * 0.36, 2)) < 1e-9) seen.add(chase);
                }
            }
            // Shifted Difficulty must show only the Easy step and plain Difficulty only the Hard
            // one; Sport must show the three basketball markers and neither step.
            assertEquals(difficulty.equals("Sport") ? Set.of("bounce", "shot", "dribbling") : Set.of(difficulty.startsWith("!") ? 1.26 : 1.46), seen);
        }
    }

    @Test
    void slideTackleFoul() {
        match(null, "!Field size", "!Field size", "Build field", "Join red");
        ClientHost.pressKey(SLIDE_TACKLE);
        // No match is running, so the slide key leaves the player's z motion at 0.
        assertEquals(0, p.m_20184_().f_82481_); // no running match
        start("/zallazo start");
        slideInto(npcs(false).stream().filter(n -> n.isKeeper() && n.getSportTeam() == BLUE).findFirst().get());
        // A slide sets 1.35 along z and -0.1 downward, with no x motion.
        assertEquals(new Vec3(0, -0.1, 1.35), p.m_20184_());
        host.tick(1);
        // Sliding into the blue keeper hands blue the free kick and records the player as the
        // tackler.
        assertTrue(m.getFreeKickTeam() == BLUE && p.m_20148_().equals(m.getLastFoulTackler()));
        // The free-kick ball is placed 0.22 above the tackler's position.
        assertEquals(p.m_20182_().m_82520_(0, 0.22, 0), ball.m_20182_());
        // Presses come one tick apart, and only the 25th starts a new slide.
        for (int t = 1; t <= 25; t++, host.tick(1)) {
            ClientHost.pressKey(SLIDE_TACKLE);
            assertEquals(t == 25, p.m_20184_().f_82481_ == 1.35, "" + t);
        }
        host.tick(15);
        for (int i = 0; i < 3; i++) { // the red defenders' wall
            Vec3 slot = m.getWallPosition(i, 3);
            // Each of the three wall slots needs a red bot with m_5830_ true within squared
            // distance 1 of it.
            assertTrue(npcs(false).stream().anyMatch(n -> n.m_5830_() && n.getSportTeam() == RED && n.m_20182_().m_82557_(slot) < 1));
        }
    }

    /** Team size 1, the operator red, Bob blue: no bots, only the referee. */
    ServerPlayer oneASide(String start) {
        match(null, "!Field size", "!Field size", "Team size", "Team size", "Team size", "Build field", "Join red");
        ServerPlayer bob = host.addPlayer("Bob", 0);
        host.command(bob, "/zallazo join blue");
        start(start);
        host.tick(20); // the kick-off ball settles
        return bob;
    }

    @Test
    void foulDistanceGapAndCardLadder() {
        ServerPlayer bob = oneASide("/zallazo start");
        // The settled ball's position; the distances below are measured along x from it.
        double x = ball.m_20185_(), z = ball.m_20189_();
        bob.m_6034_(x + 2.8, -60, z);
        p.m_6034_(x + 2.3, -60, z);
        m.checkTackleFoul(lv, p, ball);
        assertFalse(m.isFreeKickActive()); // within 2.4 blocks of the ball it plays the ball
        p.m_6034_(x + 2.5, -60, z);
        m.checkTackleFoul(lv, p, ball);
        // At 2.5 blocks the same tackle is a foul, with card 0.
        assertTrue(m.isFreeKickActive() && m.getLastFoulCard() == 0);
        int first = m.getLastFoulTick();
        for (int foul = 1; foul <= 4; foul++) {
            // 25 ticks pass before the first two slides and 50 before the last two.
            host.tick(foul < 3 ? 25 : 50);
            bob.m_6034_(x + (foul == 3 ? 4 : -4), -60, z + 6); // off the last foul spot
            slideInto(bob);
            host.tick(1);
            Set<String> granted = Advancements.granted(p.m_20148_());
            // The first slide leaves lastFoulTick at the first foul's tick; the second and third
            // give card 1 and yellow_card, and the fourth gives card 2.
            assertTrue(foul == 1 ? m.getLastFoulTick() == first : m.getLastFoulCard() == (foul == 4 ? 2 : 1) && granted.contains("zallazo:yellow_card"));
            // red_card is granted on the fourth slide and on no earlier one.
            assertEquals(foul == 4, granted.contains("zallazo:red_card"));
        }
    }

    @Test
    void referee() {
        ServerPlayer bob = oneASide("/zallazo start 1");
        SoccerNpcEntity ref = npcs(true).get(0);
        assertEquals(1, chat("Kick-off!"));
        // Each kick is made from one block behind the ball in z, pushing it toward the blue goal
        // at +z; kicks come 30 ticks apart, at most 10, until red scores.
        for (int kick = 0; kick < 10 && m.getRedScore() == 0; kick++, host.tick(30)) { // into the blue goal
            p.m_6034_(ball.m_20185_(), -60, ball.m_20189_() - 1);
            host.attack(p, ball);
        }
        assertEquals(1, chat("Goal for Red! Red 1 - 0 Blue"));
        bob.m_6034_(-4.5, -60, -4.5);
        slideInto(bob);
        // The foul message must arrive within 2 ticks and the referee's word within 150 more.
        tickUntil("Foul! Free kick to Blue", 2);
        tickUntil("The referee has a word with the player", 150);
        // By then the referee has walked to within 2.3 of the player, as measured by m_20280_.
        assertTrue(ref.m_20280_(p) < 2.3); // walked to the foul
        host.tick(60);
        bob.m_6034_(4.5, -60, -4.5);
        slideInto(bob);
        // A second foul brings a yellow card within 200 ticks, and the referee holds YELLOW_CARD
        // in his main hand.
        tickUntil("Yellow card!", 200);
        assertEquals(ModItems.YELLOW_CARD.get(), ref.m_6844_(EquipmentSlot.MAINHAND).m_41720_());
        host.tick(350); // the free kick lapses; he follows the ball from the side
        // The side spot is 3.5 from the ball in x, away from x 0.5, and 3 in z toward z 0.5, at
        // the referee's own height; a ball at x 5, z 2 gives x 8.5, z -1.
        Vec3 b = ball.m_20182_(), side = b.m_82520_(Math.signum(b.f_82479_ - 0.5) * 3.5, ref.m_20186_() - b.f_82480_, Math.signum(0.5 - b.f_82481_) * 3);
        assertTrue(ref.m_20182_().m_82557_(side) < 1.4);
        tickUntil("Full time! Red win 1 - 0", 1300);
        // Six whistle sounds in all over the whole match.
        assertEquals(6, lv.playedSounds.stream().filter(s -> s.sound() == com.zallazo.registry.ModSounds.WHISTLE.get()).count());
    }
}
