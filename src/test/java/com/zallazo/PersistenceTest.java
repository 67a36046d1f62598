/*
 * Tests that a match is kept with the world. A match set up from the menu and by command, with one
 * goal and a foul, comes back after Host.restart with its score, clock, field centre, teams and
 * settings, while the foul and free kick are dropped. Bots are listed by UUID in
 * data/zallazo_match.dat and keep their roles through their own saved tags. A hand-written save
 * with unknown or missing values loads fallbacks. Host.restart returns a new Host on the same
 * world folder, so players have to be added again afterwards.
 */
package com.zallazo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallazo.client.ClientMatchData;
import com.zallazo.client.KeyBindings;
import com.zallazo.entity.SoccerNpcEntity;
import com.zallazo.match.MatchManager;
import com.zallazo.match.MatchState;
import com.zallazo.match.Team;
import com.zallazo.registry.ModEntities;
import com.zallazo.registry.ModItems;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.ClientHost;
import standin.Host;

/** The match is kept with the world through save and restart; a damaged save loads its fallbacks. */
class PersistenceTest {

    @TempDir
    Path world;

    /**
     * Gives the second HUD line for the blue keeper; 125 seconds, for example, gives "Running  |
     * 02:05  |  Blue (keeper)".
     */
    private static String hudClock(int seconds) {
        return String.format("Running  |  %02d:%02d  |  Blue (keeper)", seconds / 60, seconds % 60);
    }

    @Test
    void matchComesBackAfterSaveAndRestart() {
        Host host = Host.start(world);
        ServerPlayer alice = host.addPlayer("Alice", 4);
        ServerPlayer bob = host.addPlayer("Bob", 0);
        alice.m_6034_(37.5, -60, -21.5); // off the origin, so the centre's x, y and z all count
        ClientHost.pressKey(KeyBindings.OPEN_MATCH_MENU);
        // In order: field Level 3 to Level 4, build at Alice's spot, home Red to Yellow (Blue is
        // taken), away Blue to Green, and team size 5 to 6 to 7 to 1. Then difficulty, half length
        // 3 to 4, draw rule and formations step forward, and Alice becomes the blue keeper.
        for (String option : List.of("Field size", "Build field", "Home club", "Away club", "Team size", "Team size",
                "Team size", "Difficulty", "Half length", "Draw rule", "Home formation", "Away formation", "Keeper blue")) {
            assertTrue(ClientHost.click(option, false), option);
        }
        // Bob has permission level 0, but joining by command is still allowed.
        host.command(bob, "/zallazo join red");
        assertTrue(ClientHost.click("Start", false)); // team size 1: Alice and Bob fill both teams, no bots
        Minecraft.m_91087_().f_91080_.m_7379_();

        // Alice throws a ball into the red goal (blue scores), then slides into Bob away from the ball.
        int halfLength = 29 / 2; // Level 4 after one click
        // The field centre z is -22, so Alice stands at -22 - 14 + 3.5 = -32.5, with yaw 180
        // facing negative z toward that end.
        alice.m_6034_(37.5, -60, -22 - halfLength + 3.5);
        alice.m_146922_(180f);
        alice.m_146926_(10f);
        alice.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SOCCER_BALL.get()));
        host.holdAndRelease(alice, 5);
        host.tick(30);
        // Bob is placed at z -33.5, one block further toward the end Alice faces, so her slide
        // reaches him.
        bob.m_6034_(37.5, -60, -22 - halfLength + 2.5);
        ClientHost.pressKey(KeyBindings.SLIDE_TACKLE);
        host.tick(2);
        assertTrue(alice.receivedChat.stream().anyMatch(line -> line.getString().equals("Foul! Free kick to Red")));
        assertTrue(MatchManager.get(host.level).isFreeKickActive());
        assertEquals(1, ClientMatchData.INSTANCE.getBlueScore());
        // Taken before the restart; the restored HUD must show this same value, so the clock is
        // saved rather than reset to the half length.
        int left = ClientMatchData.INSTANCE.getRemainingSeconds();
        String score = ClientHost.hudText().get(0);
        ClientHost.pressKey(KeyBindings.OPEN_MATCH_MENU);
        List<String> menu = ClientHost.screenText();
        assertTrue(menu.containsAll(List.of("Home club: Yellow", "Away club: Green", "Team size: 1v1", "Half length: 4 min")));

        host = host.restart();
        alice = host.addPlayer("Alice", 4);
        bob = host.addPlayer("Bob", 0);
        // No tick has passed since the restart, so both HUD lines must match exactly what was
        // shown before.
        assertEquals(List.of(score, hudClock(left)), ClientHost.hudText());
        MatchManager manager = MatchManager.get(host.level);
        // Alice built from (37.5, -60, -21.5); the centre is the block holding that point, whose x
        // and z are rounded down to 37 and -22.
        assertEquals(new BlockPos(37, -60, -22), manager.getFieldCenter());
        assertEquals(Team.RED, manager.getTeam(bob.m_20148_()));
        assertFalse(manager.isFreeKickActive()); // fouls and the free kick are not saved
        ClientHost.pressKey(KeyBindings.OPEN_MATCH_MENU);
        // The whole menu text matches the one from before the restart, settings and team line
        // included.
        assertEquals(menu, ClientHost.screenText());

        Minecraft.m_91087_().f_91080_.m_7379_();
        bob.m_6034_(0.5, -60, 1.5); // Alice slides into Bob again: her first foul of the restored match, no card
        ClientHost.pressKey(KeyBindings.SLIDE_TACKLE);
        // 20 ticks make one second, so the clock is one lower and proves the match resumed
        // running.
        host.tick(20); // the restored match runs on
        assertEquals(hudClock(left - 1), ClientHost.hudText().get(1));
        assertTrue(manager.isFreeKickActive());
        assertEquals(0, manager.getLastFoulCard());
    }

    @Test
    void botsAreSavedWithTheirRolesAndTrackedInTheMatchSave() throws Exception {
        Host host = Host.start(world);
        ServerPlayer op = host.addPlayer("Op", 4);
        ClientHost.pressKey(KeyBindings.OPEN_MATCH_MENU);
        assertTrue(ClientHost.click("Build field", false));
        Minecraft.m_91087_().f_91080_.m_7379_();
        // Only the operator is present, so at 5v5 the match spawns 10 bots; the 11 counted below
        // include one referee.
        host.command(op, "/zallazo start");
        host.save();
        List<SoccerNpcEntity> npcs = host.level.entities().stream()
                .filter(e -> e instanceof SoccerNpcEntity).map(e -> (SoccerNpcEntity) e).toList();
        assertEquals(11, npcs.size());
        // The match save is read straight from disk, under its "data" compound.
        ListTag saved = NbtIo.read(world.resolve("data/zallazo_match.dat").toFile()).m_128469_("data").m_128437_("Npcs", 10);
        // Compared as sets of UUIDs, so the saved order does not matter.
        assertEquals(npcs.stream().map(n -> n.m_20148_()).collect(Collectors.toSet()),
                saved.stream().map(t -> ((CompoundTag) t).m_128342_("Id")).collect(Collectors.toSet()));
        for (SoccerNpcEntity npc : npcs) { // what the host writes when the chunk unloads, read back
            CompoundTag tag = new CompoundTag();
            npc.m_7380_(tag);
            SoccerNpcEntity back = new SoccerNpcEntity(ModEntities.SOCCER_NPC.get(), host.level);
            back.m_7378_(tag);
            // Team, keeper flag, referee flag and squad index must all survive the round trip.
            assertEquals(List.of(npc.getSportTeam(), npc.isKeeper(), npc.isReferee(), npc.getSquadIndex()),
                    List.of(back.getSportTeam(), back.isKeeper(), back.isReferee(), back.getSquadIndex()));
        }
    }

    @Test
    void missingOrUnknownValuesLoadTheirFallbacks() throws Exception {
        CompoundTag data = new CompoundTag();
        // Not a state name; the client shows IDLE after loading.
        data.m_128359_("State", "BOGUS");
        // An unsupported language: the manager loads "tr" in its place.
        data.m_128359_("Language", "de");
        data.m_128405_("RedScore", 2);
        CompoundTag settings = new CompoundTag();
        // Team size 3 and half length 10 are kept as written, even though the menu's own steps
        // never reach 10 minutes.
        settings.m_128344_("TeamSize", (byte) 3);
        settings.m_128344_("HalfMinutes", (byte) 10);
        settings.m_128344_("HomeClub", (byte) 9); // wraps to the fourth club; no AwayClub
        data.m_128365_("Settings", settings);
        ListTag teams = new ListTag();
        for (String name : List.of("Alice", "Bob")) {
            CompoundTag entry = new CompoundTag();
            // Ids are built the same way the host names players added by name, so these entries
            // match Alice and Bob when they join.
            entry.m_128362_("Id", java.util.UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()));
            // GREEN is not a team here, so Alice loads as Spectator while keeping her keeper flag.
            entry.m_128359_("Team", name.equals("Alice") ? "GREEN" : "BLUE");
            entry.m_128379_("Keeper", true);
            teams.add(entry);
        }
        data.m_128365_("Teams", teams);
        CompoundTag root = new CompoundTag();
        root.m_128365_("data", data);
        // Written before Host.start, so the save is loaded when the world starts.
        NbtIo.write(root, world.resolve("data/zallazo_match.dat").toFile());

        Host host = Host.start(world);
        MatchManager manager = MatchManager.get(host.level);
        assertEquals("tr", manager.getLanguage());
        // Remaining falls back to the default half length: the saved settings are read after it.
        assertEquals(180, manager.getRemainingSeconds());
        // The save has no field centre, so none is loaded and the menu reports that no field is
        // built.
        assertNull(manager.getFieldCenter());
        host.addPlayer("Alice", 4);
        ServerPlayer bob = host.addPlayer("Bob", 0);
        assertEquals(Team.BLUE, manager.getTeam(bob.m_20148_()));
        assertTrue(manager.isKeeper(bob.m_20148_()));

        assertEquals(MatchState.IDLE, ClientMatchData.INSTANCE.getState());
        ClientHost.pressKey(KeyBindings.OPEN_MATCH_MENU);
        assertTrue(ClientHost.screenText().containsAll(List.of("Red 2 - 0 Blue (Idle)", "Team size: 3v3",
                "Half length: 10 min", "Home club: Green", "Away club: Blue", "No field built yet",
                "Your team: Spectator (keeper)")));
    }
}
