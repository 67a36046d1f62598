/*
 * Drives ball entities through a Host world and its ClientHost, and asserts exact numbers. Each
 * test starts a fresh world in the JUnit temp directory, adds players, spawns or throws balls and
 * advances ticks one by one. It then compares positions and motion vectors against values worked
 * out from the kick, throw, gravity and damping constants. balls, ball and spawn find or place
 * SoccerBallEntity instances, and the HUD is drawn through ClientHost to read the charge bar.
 * Covered are charging and throwing, kicks, taps, pickup and pushing, walls, ground and water,
 * goals with their scores, sounds, packets and advancements, and goal areas with no match.
 */
package com.zallazo;

import static com.zallazo.match.BallType.BASKETBALL;
import static com.zallazo.match.BallType.SOCCER;
import static org.junit.jupiter.api.Assertions.*;

import com.zallazo.client.ClientMatchData;
import com.zallazo.client.KeyBindings;
import com.zallazo.entity.SoccerBallEntity;
import com.zallazo.entity.SoccerNpcEntity;
import com.zallazo.network.ModNetwork;
import com.zallazo.network.network_packet.MatchStateS2C;
import com.zallazo.registry.ModEntities;
import com.zallazo.registry.ModItems;
import com.zallazo.registry.ModSounds;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.advancements.Advancements;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.ClientHost;
import standin.Host;

/** Throwing, kicking, touching and picking up the ball, its physics, and goals. */
class BallTest {
    @TempDir
    Path world;

    /**
     * Collects every SoccerBallEntity in the level; callers take get(0) only while a single ball
     * exists, or filter out a ball they already hold.
     */
    private static List<SoccerBallEntity> balls(Host host) {
        return host.level.entities().stream().filter(e -> e instanceof SoccerBallEntity).map(e -> (SoccerBallEntity) e).toList();
    }

    /** A soccer ball resting on the flat ground at x, z. */
    private static SoccerBallEntity ball(Host host, double x, double z) {
        // -59.78 is the height ballPhysics sees a ball come to rest at on the ground, so a ball
        // spawned here starts settled.
        return spawn(host, SOCCER, x, -59.78, z);
    }

    private static SoccerBallEntity spawn(Host host, com.zallazo.match.BallType type, double x, double y, double z) {
        return SoccerBallEntity.spawn(host.level, new Vec3(x, y, z), type);
    }

    /**
     * Compares the three components separately with a 1e-4 tolerance, enough for the cosine terms
     * in the expected values.
     */
    private static void assertVec(double x, double y, double z, Vec3 v) {
        assertEquals(x, v.f_82479_, 1e-4);
        assertEquals(y, v.f_82480_, 1e-4);
        assertEquals(z, v.f_82481_, 1e-4);
    }

    /**
     * Takes the last rectangle the HUD drew as the charge bar, so this relies on the bar being the
     * final fill of the frame.
     */
    private static net.minecraft.client.gui.GuiGraphics.Fill chargeFill() {
        var fills = ClientHost.drawHud().fills;
        return fills.get(fills.size() - 1);
    }

    @Test
    void throwingTheBall() {
        Host host = Host.start(world);
        ServerPlayer p = host.addPlayer("Dev", 4);
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SOCCER_BALL.get(), 2));
        p.m_146926_(-30);
        host.useItem(p);
        host.tick(10); // bar at 10/25, then held past 25 ticks: full, red, power clamped to 1
        assertEquals(List.of(40, 0xFF55FF55), List.of(chargeFill().x2() - chargeFill().x1(), chargeFill().color()));
        host.tick(30);
        assertEquals(List.of(102, 0xFFFF5555), List.of(chargeFill().x2() - chargeFill().x1(), chargeFill().color()));
        p.m_5810_();
        SoccerBallEntity ball = balls(host).get(0);
        assertEquals(SOCCER, ball.getBallType());
        // The thrown ball starts at the player's x and z and 0.25 below the y given by m_20188_.
        assertVec(p.m_20185_(), p.m_20188_() - 0.25, p.m_20189_(), ball.m_20182_());
        // Power 1 gives a launch speed of 1.6, split by the 30 degrees from m_146926_(-30): 1.6 ×
        // sin 30° = 0.8 up and 1.6 × cos 30° ≈ 1.386 along z, none along x.
        assertVec(0, 0.8, 1.6 * Math.cos(Math.toRadians(30)), ball.m_20184_());
        assertEquals(1, p.m_21120_(InteractionHand.MAIN_HAND).m_41613_());
        // a 2-tick tap throws at the 0.15 power floor, and a creative player keeps the stack
        p.m_150110_().f_35937_ = true;
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.BASKETBALL.get()));
        host.holdAndRelease(p, 2);
        SoccerBallEntity basket = balls(host).stream().filter(b -> b != ball).findFirst().orElseThrow();
        assertEquals(BASKETBALL, basket.getBallType());
        // At the 0.15 floor the speed is 1.6 × 0.15 = 0.24, split the same way: 0.24 × sin 30° =
        // 0.12 up and 0.24 × cos 30° along z.
        assertVec(0, 0.12, 0.24 * Math.cos(Math.toRadians(30)), basket.m_20184_());
        assertEquals(1, p.m_21120_(InteractionHand.MAIN_HAND).m_41613_());
    }

    @Test
    void kickTouchPickUpPush() {
        Host host = Host.start(world);
        ServerPlayer p = host.addPlayer("Dev", 4);
        SoccerBallEntity ball = ball(host, 0.5, 3.5);
        host.tick(3);
        // a hit at 3/5 attack strength: cancelled (no damage), power 0.6
        assertTrue(MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(p, ball)));
        // The expected z is a 0.55 base plus power times 1.35: 0.55 + 0.6 × 1.35 = 1.36, with a
        // fixed 0.22 lift.
        assertVec(0, 0.22, 0.55 + 0.6 * 1.35, ball.m_20184_());
        host.attack(p, ball); // kick cooldown: nothing
        assertVec(0, 0.22, 0.55 + 0.6 * 1.35, ball.m_20184_());
        // Six more ticks let the next attack through; with sprinting the power term becomes 1.4,
        // so z is 0.55 + 1.4 × 1.35 = 2.44.
        host.tick(6);
        p.setSprinting(true);
        host.attack(p, ball);
        assertVec(0, 0.22, 0.55 + 1.4 * 1.35, ball.m_20184_());
        host.tick(6); // right-click: a soft tap; sneak + right-click: the basketball comes back as its item
        host.interact(p, ball);
        // The tap replaces the earlier kick motion with the fixed values 0.18 up and 0.75 along z.
        assertVec(0, 0.18, 0.75, ball.m_20184_());

        SoccerBallEntity basket = spawn(host, BASKETBALL, 0.5, -59.78, 1.5);
        p.setShiftKeyDown(true);
        host.interact(p, basket);
        // The basketball entity reports m_213877_ after the sneaking pickup, and the main hand now
        // holds the BASKETBALL item.
        assertTrue(basket.m_213877_());
        assertEquals(ModItems.BASKETBALL.get(), p.m_21120_(InteractionHand.MAIN_HAND).m_41720_());

        // walking into a resting ball pushes it; an NPC standing on one does not
        p.setShiftKeyDown(false);
        p.setSprinting(false);
        // The still ball and the NPC share x 20.5 and z 3.5, far from the player's path along x
        // -9.5.
        SoccerBallEntity still = ball(host, 20.5, 3.5);
        SoccerNpcEntity npc = new SoccerNpcEntity(ModEntities.SOCCER_NPC.get(), host.level);
        npc.m_6034_(20.5, -60, 3.5);
        host.level.m_7967_(npc);
        p.m_6034_(-9.5, -60, 1.8);
        SoccerBallEntity pushed = ball(host, -9.5, 3.5);
        // The player starts at z 1.8, behind the ball at 3.5, and is given 0.25 along z each tick
        // for at most 10 ticks; the loop stops once the ball passes z 4.
        for (int i = 0; i < 10 && pushed.m_20189_() < 4; i++) {
            p.m_20334_(0, 0, 0.25);
            host.tick(1);
        }
        assertTrue(pushed.m_20189_() > 4, "pushed ahead");
        // The ball under the NPC has not moved from its spawn point through all those ticks.
        assertVec(20.5, -59.78, 3.5, still.m_20182_());
    }

    /**
     * Opens the match menu by its key binding and clicks Build field without shift; a click that
     * finds no such button fails the test.
     */
    private static void buildField(Host host) {
        ClientHost.pressKey(KeyBindings.OPEN_MATCH_MENU);
        assertTrue(ClientHost.click("Build field", false));
    }

    @Test
    void ballPhysics() {
        Host host = Host.start(world);
        ServerPlayer p = host.addPlayer("Dev", 4);
        buildField(host);
        // a ball landing on the red goal's crossbar hops toward the centre (0, 0)
        SoccerBallEntity onRoof = spawn(host, SOCCER, 0.5, -56.5, -11.5);
        // Waits at most 20 ticks for the fall from y -56.5 to turn into an upward hop, then checks
        // the fixed hop of 0.55 up and 0.85 along +z.
        for (int i = 0; i < 20 && onRoof.m_20184_().f_82480_ <= 0; i++) host.tick(1);
        assertVec(0, 0.55, 0.85, onRoof.m_20184_());

        // a kick (power 1) between stone walls: gravity, rebound x0.6, friction x0.8 on the ground, rest
        for (int y = -60; y < -58; y++) for (int x = 39; x <= 41; x++) for (int z : new int[] {-8, 6}) host.level.m_46597_(new BlockPos(x, y, z), Blocks.f_50069_.m_49966_());
        p.m_6034_(40.5, -60, 0.5);
        SoccerBallEntity ball = spawn(host, SOCCER, 40.5, -58.5, 2.5);
        // Five ticks give full attack strength, so the kick below has power 1; the player is then
        // moved to x 45.5, out of the ball's path.
        host.tick(5);
        host.attack(p, ball);
        p.m_6034_(45.5, -60, 0.5);
        host.tick(1);
        // One tick moves z from 2.5 by the kick's 0.55 + 1 × 1.35 = 1.9 to 4.4, and gravity of
        // 0.045 has already cut the 0.22 lift to 0.175.
        assertEquals(4.4, ball.m_20189_(), 1e-6);
        assertVec(0, 0.175, 1.9, ball.m_20184_());
        host.tick(1);
        // The next 1.9 step would cross the wall face at z 6, so the ball stops 0.221 short of it,
        // and its z motion reverses at 60 percent: -1.14.
        assertEquals(6 - 0.221, ball.m_20189_(), 1e-6);
        assertEquals(-1.9 * 0.6, ball.m_20184_().f_82481_, 1e-6);
        // Once the ball is on the ground, a single tick must multiply its z motion by exactly 0.8.
        for (int i = 0; i < 40 && !ball.m_20096_(); i++) host.tick(1);
        double vz = ball.m_20184_().f_82481_;
        host.tick(1);
        assertEquals(vz * 0.8, ball.m_20184_().f_82481_, 1e-6);
        for (int i = 0; i < 60 && ball.m_20184_().f_82481_ <= 0; i++) host.tick(1);
        // The ball rolls back until its z motion is no longer negative, ending 0.221 clear of the
        // far wall, whose face is at z -7.
        assertEquals(-7 + 0.221, ball.m_20189_(), 1e-6); // rolled back freely to the other wall
        host.tick(60);
        assertEquals(0.0, ball.m_20184_().m_82556_()); // at rest
        assertEquals(-59.78, ball.m_20186_(), 1e-6);

        // in water: motion x0.85 plus 0.04 lift
        for (int x = 59; x <= 61; x++) for (int z = -1; z <= 1; z++) host.level.m_46597_(new BlockPos(x, -61, z), Blocks.WATER.m_49966_());
        // The ball starts inside the water placed at y -61 with no motion, so one tick gives 0 ×
        // 0.85 + 0.04 = 0.04 upward.
        SoccerBallEntity floating = spawn(host, SOCCER, 60.5, -60.5, 0.5);
        host.tick(1);
        assertVec(0, 0.04, 0, floating.m_20184_());
        host.tick(40);
        assertTrue(floating.m_20186_() > -60.5, "lifted");
    }

    @Test
    void goalOnBuiltField() {
        Host host = Host.start(world);
        ServerPlayer a = host.addPlayer("Dev", 4), b = host.addPlayer("Bob", 0);
        buildField(host);
        for (int i = 0; i < 3; i++) assertTrue(ClientHost.click("Team size", false)); // 5, 6, 7, 1: no bots
        assertTrue(ClientHost.click("Join red", false));
        host.command(b, "/zallazo join blue");
        b.m_6034_(-5.5, -60, 0.5);
        a.m_6034_(0.5, -60, -0.5);
        host.command(a, "/zallazo start");
        host.tick(10);
        SoccerBallEntity ball = balls(host).get(0);
        // Baselines for sent packets and played sounds, so the later checks read only what the
        // three kicks add.
        int sent = ModNetwork.CHANNEL.sent().size(), sounds = host.level.playedSounds.size();
        for (int k = 0; k < 3; k++) { // a scores, b (blue) scores an own goal, a kicks in while paused
            ServerPlayer kicker = k == 1 ? b : a;
            if (k == 2) host.command(a, "/zallazo pause");
            kicker.m_6034_(0.5, -60, -0.5);
            host.attack(kicker, ball);
            kicker.m_6034_(5.5, -60, 0.5);
            // A goal puts the ball back at the centre spot and raises its goal cooldown to at
            // least 60; the kick is given up to 20 ticks to get there.
            for (int i = 0; i < 20 && ball.getGoalCooldown() < 60; i++) host.tick(1);
            assertVec(0.5, -59.5, 0.5, ball.m_20182_());
            // Red reads 1 after the first kick and 2 after both later ones, so the kick made while
            // paused adds no point.
            assertEquals(k == 0 ? 1 : 2, ClientMatchData.INSTANCE.getRedScore());
            host.tick(60);
        }
        // a scored for red and gets first_goal; Bob's only goal was an own goal, and he does not
        // get it.
        assertTrue(Advancements.granted(a.m_20148_()).contains("zallazo:first_goal"));
        assertFalse(Advancements.granted(b.m_20148_()).contains("zallazo:first_goal"));
        // The horn plays at pitch 1.0 for each counted goal and at 0.8 for the paused one.
        assertEquals(List.of(1.0F, 1.0F, 0.8F), host.level.playedSounds.subList(sounds, host.level.playedSounds.size()).stream()
                .filter(x -> x.sound() == ModSounds.GOAL_HORN.get()).map(x -> x.pitch()).toList());
        // Bob, a level-0 player, still receives a MatchStateS2C after the goals.
        assertTrue(ModNetwork.CHANNEL.sent().subList(sent, ModNetwork.CHANNEL.sent().size()).stream()
                .anyMatch(x -> x.to() == b && x.message() instanceof MatchStateS2C));
    }

    @Test
    void floorBounceDampingPerType() {
        Host host = Host.start(world);
        SoccerBallEntity soccer = spawn(host, SOCCER, 0.5, -50, 0.5);
        SoccerBallEntity basket = spawn(host, BASKETBALL, 3.5, -50, 0.5);
        double[] up = new double[2]; // rebound over the fall speed at the floor, per type
        for (int i = 0; i < 30; i++) {
            double s = soccer.m_20184_().f_82480_, b = basket.m_20184_().f_82480_;
            host.tick(1);
            // The first upward tick ends the search for this ball; the impact speed is the value
            // before the tick minus that tick's gravity, 0.045 for soccer.
            if (up[0] == 0 && soccer.m_20184_().f_82480_ > 0) up[0] = soccer.m_20184_().f_82480_ / -(s - 0.045);
            // Basketball uses gravity 0.05 in the same ratio.
            if (up[1] == 0 && basket.m_20184_().f_82480_ > 0) up[1] = basket.m_20184_().f_82480_ / -(b - 0.05);
        }
        // A soccer ball keeps 58 percent of its impact speed, a basketball 78 percent.
        assertArrayEquals(new double[] {0.58, 0.78}, up, 1e-9);
    }

    @Test
    void goalAreaPerFacingAndNoMatch() {
        Host host = Host.start(world);
        ServerPlayer p = host.addPlayer("Dev", 4);
        host.placeBlock(p, new ItemStack(ModItems.RED_GOAL_ITEM.get()), new BlockPos(10, -60, 0), Direction.EAST);
        host.placeBlock(p, new ItemStack(ModItems.BLUE_GOAL_ITEM.get()), new BlockPos(0, -60, 10), Direction.NORTH);
        p.m_6034_(-20.5, -60, -20.5); // the red goal faces west, the blue one south; no field: back to spawn
        // Each of these balls lies in front of a goal mouth; the out list holds one behind the red
        // goal, one behind the blue goal and one beside the blue goal.
        List<SoccerBallEntity> in = List.of(ball(host, 8.8, 2.6), ball(host, 2.6, 12.2));
        List<SoccerBallEntity> out = List.of(ball(host, 11.4, 0.5), ball(host, 0.5, 9.6), ball(host, 3.5, 11.5));
        host.tick(1);
        // Balls inside a goal area are sent to (0.5, -59.5, 0.5) even with no field built; the
        // others stay at resting height.
        for (SoccerBallEntity b : in) assertVec(0.5, -59.5, 0.5, b.m_20182_());
        for (SoccerBallEntity b : out) assertEquals(-59.78, b.m_20186_(), 1e-6);
        // No match is running, so neither score moves.
        assertEquals(0, ClientMatchData.INSTANCE.getRedScore() + ClientMatchData.INSTANCE.getBlueScore());
    }
}
