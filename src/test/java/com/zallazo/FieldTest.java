/*
 * Builds playing fields from the match menu and checks the resulting blocks, facings and
 * MatchManager state, and checks goal blocks placed by hand. Each menu test first calls openMenu,
 * which fills the shared host and player fields that every other helper reads. choose then cycles
 * a menu button until the wanted label shows, and buildAt clicks Build field at a chosen column.
 * After each click, choose and buildAt tick the host once so the server has applied it before the
 * next read. The last test needs no menu and starts its own host.
 */
package com.zallazo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallazo.blockentity.GoalBlockEntity;
import com.zallazo.client.KeyBindings;
import com.zallazo.match.FieldSize;
import com.zallazo.match.MatchManager;
import com.zallazo.registry.ModBlockEntities;
import com.zallazo.registry.ModBlocks;
import com.zallazo.registry.ModItems;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.ClientHost;
import standin.Host;

/** The field built from the match menu, and goal blocks placed by hand. */
class FieldTest {

    /**
     * Each test gets a fresh world directory, so blocks built in one test are never seen by
     * another.
     */
    @TempDir
    Path world;
    /**
     * Set by openMenu, or directly in the placed-goal test; the helpers below need it before they
     * can run.
     */
    private Host host;
    private ServerPlayer player;

    /** Starts the host, adds the local player and opens the match menu with V. */
    private void openMenu(int opLevel) {
        host = Host.start(world);
        player = host.addPlayer("Builder", opLevel);
        ClientHost.pressKey(KeyBindings.OPEN_MATCH_MENU);
    }

    /**
     * Clicks the cycling button up to 12 times, ticking once after each click so the screen text
     * refreshes, and stops as soon as the label appears. If the label already shows, nothing is
     * clicked. Each click must report success. The closing assert carries the label as its
     * message, so a cycle that never reaches it fails with a readable reason.
     */
    private void choose(String button, String label) {
        for (int i = 0; i < 12 && !ClientHost.screenText().contains(label); i++) {
            assertTrue(ClientHost.click(button, false));
            host.tick(1);
        }
        assertTrue(ClientHost.screenText().contains(label), label);
    }

    private void buildAt(int x, int z) {
        // Moves the player to the middle of column (x, z) at y -60, one block above the ground
        // layer at -61; the field is centred there, as the soccer test checks against
        // getFieldCenter after buildAt(0, 0).
        player.m_6034_(x + 0.5, -60, z + 0.5);
        assertTrue(ClientHost.click("Build field", false));
        host.tick(1);
    }

    private String block(int x, int y, int z) {
        // Only the path of the registry key is returned, without the namespace, so mod blocks such
        // as field_line and vanilla blocks such as air compare as plain names.
        return ForgeRegistries.BLOCKS.getKey(host.level.m_8055_(new BlockPos(x, y, z)).m_60734_()).m_135815_();
    }

    private Direction facing(int x, int y, int z) {
        // Reads the direction property f_61374_ from the state at that spot; the tests only ask
        // this of goal blocks.
        return host.level.m_8055_(new BlockPos(x, y, z)).m_61143_(BlockStateProperties.f_61374_);
    }

    /**
     * Collects the sorted set of distinct block names in a fixed box: x from -42 to 42 (85 wide),
     * z from -56 to 56, y from the ground at -61 up to -41. The box does not shrink with the
     * field, so the surrounding grass and air are always included. Builds at x -300 and 300 lie
     * 600 apart, so each box sees only its own field.
     */
    private Set<String> blocksAround(int cx, int cz) {
        Set<String> names = new TreeSet<>();
        for (int x = -42; x <= 42; x++)
            for (int y = -61; y < -40; y++)
                for (int z = -56; z <= 56; z++) names.add(block(cx + x, y, cz + z));
        return names;
    }

    /**
     * Returns a new sorted set of the base names plus any extras, so a larger size's expected set
     * can be written as a smaller one plus what it adds.
     */
    private static Set<String> set(List<String> base, String... more) {
        Set<String> out = new TreeSet<>(base);
        out.addAll(List.of(more));
        return out;
    }

    @Test
    void operatorBuildsFootballFieldFromMenu() {
        openMenu(4);
        choose("Sport", "Sport: Soccer");
        choose("Field size", "Field size: Level 3 17x25");
        buildAt(0, 0);
        // The build message is the first chat line the player gets, so the count and size are read
        // from index 0.
        assertEquals("Field built: 756 blocks placed, 17x25", player.receivedChat.get(0).getString());
        assertEquals("artificial_turf", block(0, -61, 0));
        // Turf is striped: column 0 is light and column 2 is dark.
        assertEquals("artificial_turf_dark", block(2, -61, 0));
        assertEquals("field_line", block(0, -60, 0));
        assertEquals("field_line", block(8, -60, 5));
        assertEquals("air", block(1, -60, 1));
        // s = -1 checks the north end and s = 1 mirrors every check to the south end. Posts stand
        // at x ±2 on the goal line and are three blocks high (y -60..-58). Nets sit one block
        // behind the line, with the crossbar at -58.
        for (int s : new int[]{-1, 1}) {
            for (int y = -60; y <= -58; y++) {
                assertEquals("goal_post", block(2 * s, y, 12 * s));
                assertEquals("goal_net", block(0, y, 13 * s));
            }
            assertEquals("goal_post", block(0, -58, 12 * s));
            assertEquals("oak_fence", block(8 * s, -60, 12 * s));
            assertEquals("red_concrete", block(9 * s, -60, 0));
        }
        // Each goal block sits at the centre of its goal line and faces into the pitch: red at z
        // -12 faces south, blue at z 12 faces north.
        assertEquals("red_goal", block(0, -60, -12));
        assertEquals(Direction.SOUTH, facing(0, -60, -12));
        assertEquals("blue_goal", block(0, -60, 12));
        assertEquals(Direction.NORTH, facing(0, -60, 12));
        MatchManager manager = MatchManager.get(host.level);
        assertEquals(new BlockPos(0, -60, 0), manager.getFieldCenter());
        assertEquals(FieldSize.LEVEL_3, manager.getSettings().getFieldSize());
        assertTrue(ClientHost.screenText().contains("Field ready"));
    }

    @Test
    void operatorBuildsBasketballCourtFromMenu() {
        openMenu(4);
        choose("Sport", "Sport: Basketball");
        choose("Field size", "Field size: Level 1 13x19");
        buildAt(0, 0);
        assertEquals("Field built: 560 blocks placed, 13x19", player.receivedChat.get(0).getString());
        // The whole set of names is compared, so any extra block type in the box, turf included,
        // fails the test.
        assertEquals(Set.of("air", "grass_block", "orange_concrete", "gray_concrete", "field_line", "goal_post",
                "white_concrete", "goal_net", "red_goal", "blue_goal"), blocksAround(0, 0));
        assertEquals("orange_concrete", block(6, -61, 9));
        assertEquals("gray_concrete", block(8, -61, 0));
        assertEquals("grass_block", block(9, -61, 0));
        assertEquals("field_line", block(4, -60, -8)); // side of the key
        assertEquals("air", block(1, -60, 1));
        // Each column of the south half is compared with its mirror in the north half, and the x,z
        // message points to the first mismatch.
        for (int x = -6; x <= 6; x++) // both ends' markings, three-point arcs included, mirror each other
            for (int z = 1; z <= 9; z++) assertEquals(block(x, -60, z), block(x, -60, -z), x + "," + z);
        for (int s : new int[]{-1, 1}) {
            // Hoop poles stand at z ±10 and are five blocks high (y -60..-56). The white backboard
            // is at y -57 beside them, the net one block in at z ±9, and the goal blocks two
            // blocks in at z ±8, at hoop height.
            for (int y = -60; y <= -56; y++) assertEquals("goal_post", block(0, y, 10 * s));
            assertEquals("white_concrete", block(-1, -57, 10 * s));
            assertEquals("goal_net", block(0, -57, 9 * s));
        }
        assertEquals("red_goal", block(0, -57, -8));
        assertEquals(Direction.SOUTH, facing(0, -57, -8));
        assertEquals("blue_goal", block(0, -57, 8));
        assertEquals(Direction.NORTH, facing(0, -57, 8));
        assertTrue(ClientHost.screenText().contains("Field ready"));
    }

    @Test
    void stadiumFeaturesAppearOnlyOnSizesThatHaveThem() {
        openMenu(4);
        List<String> base = List.of("air", "grass_block", "artificial_turf", "artificial_turf_dark", "field_line",
                "goal_net", "goal_post", "red_goal", "blue_goal");
        List<String> level7 = List.copyOf(set(base, "oak_fence", "yellow_wool", "red_concrete", "blue_concrete",
                "yellow_concrete", "black_concrete", "gray_concrete", "glass", "scoreboard", "stone", "red_seat",
                "blue_seat", "iron_block", "stadium_lamp", "iron_bars"));
        choose("Field size", "Field size: Level 1 13x19");
        buildAt(-300, 0);
        // Level 1 adds nothing beyond the base pitch blocks.
        assertEquals(set(base), blocksAround(-300, 0));
        choose("Field size", "Field size: Level 7 31x47");
        buildAt(300, 0);
        assertEquals(set(level7), blocksAround(300, 0));
        // Level 7 is 31 wide, so the touchline is at x 15 and the side stands begin four blocks
        // further out, at x 19.
        assertEquals("red_seat", block(300 - 19, -60, 0)); // side stands
        choose("Field size", "Field size: Level 10 45x71");
        buildAt(0, 0);
        assertEquals(set(level7, "stadium_roof", "stadium_wall", "gold_block", "trophy_block", "quartz_block",
                "lime_wool", "purple_wool", "orange_wool", "red_wool", "blue_wool"), blocksAround(0, 0));
        // At level 10 the trophy sits three blocks from the centre spot. The wall at x 35 is open
        // at foot level (y -60) and solid above it (y -57), which forms the tunnel mouth.
        assertEquals("trophy_block", block(3, -60, 0));
        assertEquals("air", block(35, -60, 0)); // tunnel mouth in the wall
        assertEquals("stadium_wall", block(35, -57, 0));
        // running track only from level 5
        assertEquals("grass_block", block(-300 + 8, -61, 0));
        // Level 7's touchline is at x 15, so x 17 already lies on the track. Level 1's touchline
        // is at x 6, so x 8 is still plain grass.
        assertEquals("red_concrete", block(300 + 17, -61, 0));
    }

    @Test
    void buildNeedsLevelTwoAndReplacesOnlyReplaceableGround() {
        openMenu(1);
        buildAt(0, 0);
        assertTrue(player.receivedChat.isEmpty());
        assertEquals("grass_block", block(0, -61, 0));
        assertFalse(MatchManager.get(host.level).isFieldBuilt());

        player.permissionLevel = 2;
        host.level.m_7731_(new BlockPos(1, -61, 1), Blocks.f_50069_.m_49966_(), 3); // stone ground
        host.level.m_7731_(new BlockPos(0, -61, 5), Blocks.f_50069_.m_49966_(), 3); // stone under a line
        host.level.m_7731_(new BlockPos(2, -61, 2), Blocks.f_49992_.m_49966_(), 3); // sand is ground
        host.level.m_7731_(new BlockPos(4, -60, 0), Blocks.f_50069_.m_49966_(), 3); // stone on the halfway line
        buildAt(0, 0);
        // Stone in the ground layer is kept, whether or not a line runs over it, and the line is
        // still laid on top. Sand is replaced with turf. Stone standing at line height keeps the
        // line from being placed there.
        assertTrue(MatchManager.get(host.level).isFieldBuilt());
        assertEquals("stone", block(1, -61, 1));
        assertEquals("stone", block(0, -61, 5));
        assertEquals("field_line", block(0, -60, 5));
        assertEquals("artificial_turf_dark", block(2, -61, 2));
        assertEquals("stone", block(4, -60, 0));
        assertEquals("grass_block", block(10, -61, 0)); // beyond the pitch, no track at level 3
    }

    @Test
    void placedGoalFacesPlacerHasNoShapeAndTicksOnServer() {
        host = Host.start(world);
        ServerPlayer placer = host.addPlayer("Placer", 0);
        BlockPos red = new BlockPos(3, -60, 3);
        BlockPos blue = new BlockPos(-3, -60, 3);
        host.placeBlock(placer, new ItemStack(ModItems.RED_GOAL_ITEM.get()), red, Direction.NORTH);
        host.placeBlock(placer, new ItemStack(ModItems.BLUE_GOAL_ITEM.get()), blue, Direction.EAST);
        host.tick(5);
        BlockState redState = host.level.m_8055_(red);
        BlockState blueState = host.level.m_8055_(blue);
        assertEquals(ModBlocks.RED_GOAL.get(), redState.m_60734_());
        assertEquals(Direction.SOUTH, redState.m_61143_(BlockStateProperties.f_61374_));
        assertEquals(Direction.WEST, blueState.m_61143_(BlockStateProperties.f_61374_));

        // Both shapes reported by the state are empty, and the level check over the goal's
        // full-block AABB is still true with the goal standing there.
        assertTrue(redState.m_60812_(host.level, red).m_83299_().isEmpty());
        assertTrue(redState.m_60808_(host.level, red).m_83299_().isEmpty());
        assertTrue(host.level.m_45772_(new AABB(red)));

        // Rotating SOUTH clockwise gives WEST. LEFT_RIGHT swaps north and south, turning SOUTH to
        // NORTH and leaving WEST as it is, while FRONT_BACK swaps east and west, turning WEST to
        // EAST.
        assertEquals(Direction.WEST, redState.m_60717_(Rotation.CLOCKWISE_90).m_61143_(BlockStateProperties.f_61374_));
        assertEquals(Direction.NORTH, redState.m_60715_(Mirror.LEFT_RIGHT).m_61143_(BlockStateProperties.f_61374_));
        assertEquals(Direction.EAST, blueState.m_60715_(Mirror.FRONT_BACK).m_61143_(BlockStateProperties.f_61374_));
        assertEquals(Direction.WEST, blueState.m_60715_(Mirror.LEFT_RIGHT).m_61143_(BlockStateProperties.f_61374_));

        assertTrue(host.level.m_7702_(red) instanceof GoalBlockEntity);
        EntityBlock goal = (EntityBlock) redState.m_60734_();
        // A ticker is returned for the server level and none for the client level, so goal logic
        // runs only on the server.
        assertNotNull(goal.m_142354_(host.level, redState, ModBlockEntities.GOAL.get()));
        assertNull(goal.m_142354_(ClientHost.level(), redState, ModBlockEntities.GOAL.get()));
    }
}
