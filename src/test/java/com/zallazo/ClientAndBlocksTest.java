/*
 * Checks what players see and hear from item use, placed blocks, the guide screen, the HUD and
 * entity renderers. Each test starts a fresh Host world in the temp directory. Helpers share the
 * setup: hold puts one item in the main hand, bar reads the texts sent to the action bar, and near
 * lists entities of a type around the origin. menu builds a field from the match menu and closes
 * it; tests call it before starting a match. Assertions read sent chat and action-bar lines, the
 * level's played sounds, and the strings, fills, blits and vertices ClientHost records while
 * drawing.
 */
package com.zallazo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallazo.client.ClientMatchData;
import com.zallazo.client.screen.GuideScreen;
import com.zallazo.entity.SeatEntity;
import com.zallazo.entity.SoccerBallEntity;
import com.zallazo.entity.SoccerNpcEntity;
import com.zallazo.match.MatchManager;
import com.zallazo.match.MatchSettings;
import com.zallazo.match.MatchState;
import com.zallazo.match.Team;
import com.zallazo.registry.ModItems;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.ClientHost;
import standin.Host;

/** Right-clicked items and blocks, the guide, the HUD and the entities drawn. */
class ClientAndBlocksTest {

    @TempDir
    Path world;

    private static void hold(ServerPlayer p, Item item) { p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item)); }

    private static List<String> bar(ServerPlayer p) { return p.receivedActionBar.stream().map(Component::getString).toList(); }

    private static Minecraft mc() { return Minecraft.m_91087_(); }

    private static <T extends net.minecraft.world.entity.Entity> List<T> near(Host host, Class<T> type) {
        // Grows the box around block (0, -60, 0) by 200 on every side, which takes in every
        // position these tests use.
        return host.level.m_45976_(type, new AABB(new BlockPos(0, -60, 0)).m_82400_(200));
    }

    /** The op builds a field from the menu (V, Build field), clicks the given buttons, then closes the menu. */
    private static void menu(String... buttons) {
        // 'V' opens the match menu; Build field and each given button must be found, or the click
        // assertion fails.
        ClientHost.pressKey('V');
        assertTrue(ClientHost.click("Build field", false));
        for (String b : buttons) assertTrue(ClientHost.click(b, false));
        mc().f_91080_.m_7379_();
    }

    @Test
    void cardsPlayTheirSoundAndNameThePlayerInTheirColour() {
        Host host = Host.start(world);
        ServerPlayer p = host.addPlayer("Dev", 4);
        hold(p, ModItems.YELLOW_CARD.get());
        host.useItem(p);
        hold(p, ModItems.RED_CARD.get());
        host.useItem(p);
        // Each card names its user in the action bar, in use order.
        assertEquals(List.of("Dev shows a yellow card!", "Dev shows a red card!"), bar(p));
        // Yellow text for the yellow card and red for the red one.
        assertEquals(List.of(ChatFormatting.YELLOW, ChatFormatting.RED), p.receivedActionBar.stream().map(c -> c.getColor()).toList());
        // Both cards play SoundEvents.f_12216_, at pitch 1.2 for yellow and 0.6 for red.
        assertEquals(List.of(1.2f, 0.6f), host.level.playedSounds.stream().map(Level.PlayedSound::pitch).toList());
        assertTrue(host.level.playedSounds.stream().allMatch(s -> s.sound() == SoundEvents.f_12216_.get()));
        // Using a card does not consume it: the red card is still in hand with count 1.
        assertSame(ModItems.RED_CARD.get(), p.m_21120_(InteractionHand.MAIN_HAND).m_41720_());
        assertEquals(1, p.m_21120_(InteractionHand.MAIN_HAND).m_41613_());
    }

    @Test
    void seatBlockSeatsPlayersOnOneSeatThatGoesWhenEmpty() {
        Host host = Host.start(world);
        ServerPlayer p = host.addPlayer("Dev", 4), q = host.addPlayer("Guest", 0);
        BlockPos a = new BlockPos(2, -60, 2), b = new BlockPos(5, -60, 2);
        host.placeBlock(p, new ItemStack(ModItems.RED_SEAT_ITEM.get()), a, Direction.NORTH);
        host.placeBlock(p, new ItemStack(ModItems.BLUE_SEAT_ITEM.get()), b, Direction.NORTH);
        // p's second click on the same seat and q's click reuse the one SeatEntity, which both now
        // ride.
        host.rightClickBlock(p, a);
        host.rightClickBlock(p, a);
        host.rightClickBlock(q, a);
        List<SeatEntity> seats = near(host, SeatEntity.class);
        assertEquals(1, seats.size());
        assertSame(seats.get(0), p.getVehicle());
        assertSame(seats.get(0), q.getVehicle());
        host.rightClickBlock(p, b); // already riding: the click passes
        assertSame(seats.get(0), p.getVehicle());
        assertEquals(1, near(host, SeatEntity.class).size());
        p.stopRiding();
        host.tick(1);
        // The seat stays while q still rides it, and is removed on the tick after its last rider
        // leaves.
        assertFalse(seats.get(0).m_213877_());
        q.stopRiding();
        host.tick(1);
        assertTrue(seats.get(0).m_213877_());
        assertEquals(List.of(), near(host, SeatEntity.class));
    }

    @Test
    void scoreboardShowsTheScoreAndTheNotRunningNote() {
        Host host = Host.start(world);
        ServerPlayer p = host.addPlayer("Dev", 4);
        BlockPos board = new BlockPos(0, -60, -12);
        host.placeBlock(p, new ItemStack(ModItems.SCOREBOARD_ITEM.get()), board, Direction.NORTH);
        host.rightClickBlock(p, board);
        // the note goes to chat, so it does not replace the score on the action bar
        assertEquals(List.of("Red 0 - 0 Blue"), bar(p));
        // The note goes to chat as the last line received.
        assertEquals("No match is running", p.receivedChat.get(p.receivedChat.size() - 1).getString());
        menu();
        // start 1 runs a one-minute match; the HUD test shows 00:59 after 20 ticks of it.
        host.command(p, "/zallazo start 1");
        p.receivedActionBar.clear();
        host.rightClickBlock(p, board);
        // With a match running, only the score reaches the action bar.
        assertEquals(List.of("Red 0 - 0 Blue"), bar(p));
        // 1200 ticks run the one-minute match out, so the click shows the final score and the note
        // returns to chat.
        host.tick(1200);
        MatchManager m = MatchManager.get(host.level);
        p.receivedActionBar.clear();
        host.rightClickBlock(p, board);
        assertEquals(List.of("Red " + m.getRedScore() + " - " + m.getBlueScore() + " Blue"), bar(p));
        assertEquals("No match is running", p.receivedChat.get(p.receivedChat.size() - 1).getString());
    }

    private static void assertGuidePage(int n) {
        var g = ClientHost.drawScreen();
        // The expected draw order is the three buttons, the header, the page title, the counter "n
        // / 8", then the translated body split on newlines.
        List<String> expected = new ArrayList<>(List.of("Previous", "Next", "Close", "ZallaZo Guide",
                Component.m_237115_("guide.zallazo.p" + n + ".title").getString(), n + " / 8"));
        expected.addAll(List.of(Component.m_237115_("guide.zallazo.p" + n + ".body").getString().split("\n")));
        assertEquals(expected, g.strings());
        assertEquals(1, g.blits.size());
        // One background blit, taken from textures/gui/guide/.
        assertTrue(g.blits.get(0).texture().m_135815_().startsWith("textures/gui/guide/guide_"));
    }

    @Test
    void guideBookOpensEightPagesWithinBounds() {
        Host host = Host.start(world);
        ServerPlayer p = host.addPlayer("Dev", 4);
        hold(p, ModItems.GUIDE_BOOK.get());
        host.useItem(p);
        assertInstanceOf(GuideScreen.class, mc().f_91080_);
        assertGuidePage(1);
        // click returns false for a disabled button, so page 1 has no working Previous and page 8
        // no working Next.
        assertFalse(ClientHost.click("Previous", false));
        for (int n = 2; n <= 8; n++) {
            assertTrue(ClientHost.click("Next", false));
            assertGuidePage(n);
        }
        assertFalse(ClientHost.click("Next", false));
        assertTrue(ClientHost.click("Previous", false));
        assertGuidePage(7);
        assertTrue(ClientHost.click("Close", false));
        assertNull(mc().f_91080_);
    }

    @Test
    void guideKeepsItsPageAndBoundsOnResizeAndExtraPresses() {
        Host host = Host.start(world);
        host.addPlayer("Dev", 4);
        hold(host.local, ModItems.GUIDE_BOOK.get());
        host.useItem(host.local);
        for (int i = 0; i < 7; i++) ClientHost.click("Next", false);
        var screen = mc().f_91080_;
        screen.init(mc(), 400, 300); // the window is resized: widgets rebuilt for the same page
        assertGuidePage(8);
        assertFalse(ClientHost.click("Next", false));
        ((Button) screen.widgets.get(1)).onPress();
        // Even calling onPress on widget 1, Next, directly at page 8 leaves the page at 8.
        assertGuidePage(8);
        for (int i = 0; i < 7; i++) ClientHost.click("Previous", false);
        ((Button) screen.widgets.get(0)).onPress();
        // Calling onPress on widget 0, Previous, directly at page 1 leaves the page at 1.
        assertGuidePage(1);
    }

    @Test
    void hudShowsScoreAndStatusDuringAndAfterTheMatch() {
        Host host = Host.start(world);
        ServerPlayer p = host.addPlayer("Dev", 4);
        // With no match data yet, the HUD draws no text.
        assertEquals(List.of(), ClientHost.hudText());
        menu("Keeper red");
        host.command(p, "/zallazo start 1");
        host.tick(20);
        var g = ClientHost.drawHud();
        // The score line puts two spaces around each team name and a colon between the scores.
        assertTrue(g.strings().get(0).matches("Red  \\d+ : \\d+  Blue"), g.strings().get(0));
        // 60 seconds less the 20 ticks shows 00:59; Red (keeper) comes from the Keeper red click.
        assertEquals("Running  |  00:59  |  Red (keeper)", g.strings().get(1));
        // Four filled rectangles are drawn with the panel.
        assertEquals(4, g.fills.size());
        ClientHost.pressKey('V');
        // While the match menu is open, the HUD draws no text.
        assertEquals(List.of(), ClientHost.hudText());
        mc().f_91080_.m_7379_();
        // With mc().f_91066_.f_92062_ set, the HUD draws no text either.
        mc().f_91066_.f_92062_ = true;
        assertEquals(List.of(), ClientHost.hudText());
        mc().f_91066_.f_92062_ = false;
        host.tick(1200);
        MatchManager m = MatchManager.get(host.level);
        // After 1200 ticks the state reads Finished at 00:00, and the HUD still shows the final
        // score.
        assertEquals(List.of("Red  " + m.getRedScore() + " : " + m.getBlueScore() + "  Blue", "Finished  |  00:00  |  Red (keeper)"),
                ClientHost.hudText());
    }

    @Test
    void hudPanelFollowsStateAndScoreNotJustTheMatch() {
        Host host = Host.start(world);
        host.addPlayer("Dev", 4);
        // 300 seconds show as 05:00 and 3600 as 60:00; the panel also shows while IDLE and PAUSED.
        ClientMatchData.update(MatchState.IDLE, 2, 0, 300, Team.BLUE, false, true, new MatchSettings());
        assertEquals(List.of("Red  2 : 0  Blue", "Idle  |  05:00  |  Blue"), ClientHost.hudText());
        ClientMatchData.update(MatchState.PAUSED, 0, 0, 3600, Team.SPECTATOR, false, true, new MatchSettings());
        assertEquals(List.of("Red  0 : 0  Blue", "Paused  |  60:00  |  Spectator"), ClientHost.hudText());
        // With the sixth argument true, the panel disappears even with a team set.
        ClientMatchData.update(MatchState.IDLE, 0, 0, 300, Team.RED, true, true, new MatchSettings());
        assertEquals(List.of(), ClientHost.hudText());
    }

    @Test
    void ballsNpcsInEachPoseAndSeatsAreDrawnByTheirRenderers() {
        Host host = Host.start(world);
        ServerPlayer p = host.addPlayer("Dev", 4);
        menu();
        host.command(p, "/zallazo start 1");
        SoccerNpcEntity npc = near(host, SoccerNpcEntity.class).stream().filter(n -> !n.isReferee()).findFirst().orElseThrow();
        ClientHost.Drawn d = ClientHost.drawEntity(npc);
        // Non-referee NPCs use the wide Steve skin, with two leather armour layers drawn over it.
        assertEquals("textures/entity/player/wide/steve.png", d.texture.m_135815_());
        assertEquals(List.of("steve.png", "leather_layer_1.png", "leather_layer_2.png"), d.vertices.keySet().stream()
                .map(t -> t.texture.m_135815_().substring(t.texture.m_135815_().lastIndexOf('/') + 1)).toList());
        // Each pose is set over the ones before it, lowest priority first: each must show, so each draw differs.
        List<Runnable> poses = List.of(npc::markDribbling, npc::startKickWindup, () -> npc.setInWall(true), npc::raiseSignal,
                () -> npc.showCard(SoccerNpcEntity.CARD_YELLOW), () -> npc.startKeeperAction(SoccerNpcEntity.KEEPER_DIVE),
                () -> npc.startKeeperAction(SoccerNpcEntity.KEEPER_CATCH), () -> npc.startKeeperAction(SoccerNpcEntity.KEEPER_PUNCH),
                npc::startTackle, npc::startWave);
        // Each pose is added over the earlier ones; if a pose drew a vertex list already seen, add
        // would return false.
        Set<List<ClientHost.Vertex>> drawn = new HashSet<>(List.of(d.all()));
        for (Runnable pose : poses) {
            pose.run();
            assertTrue(drawn.add(ClientHost.drawEntity(npc).all()));
        }

        hold(p, ModItems.BASKETBALL.get());
        // A basketball thrown after 10 ticks of charging joins the match ball, giving one ball of
        // each texture.
        host.holdAndRelease(p, 10);
        List<SoccerBallEntity> balls = near(host, SoccerBallEntity.class);
        assertEquals(Set.of("soccer_ball.png", "basketball_ball.png"), Set.copyOf(balls.stream()
                .map(b -> ClientHost.drawEntity(b).texture.m_135815_().replace("textures/entity/", "")).toList()));
        for (SoccerBallEntity ball : balls) {
            ClientHost.Drawn b = ClientHost.drawEntity(ball);
            // Each ball mesh has 640 quads and spans y 0 to 0.44.
            assertEquals(640, b.quads());
            assertEquals(0.0, b.all().stream().mapToDouble(ClientHost.Vertex::y).min().getAsDouble(), 1e-4);
            assertEquals(0.44, b.all().stream().mapToDouble(ClientHost.Vertex::y).max().getAsDouble(), 1e-4);
        }

        ServerPlayer q = host.addPlayer("Fan", 0);
        BlockPos seatPos = new BlockPos(40, -60, 40);
        host.placeBlock(q, new ItemStack(ModItems.GREEN_SEAT_ITEM.get()), seatPos, Direction.NORTH);
        host.rightClickBlock(q, seatPos);
        // A seat with a rider draws no vertices.
        assertEquals(0, ClientHost.drawEntity(q.getVehicle()).all().size());
    }
}
