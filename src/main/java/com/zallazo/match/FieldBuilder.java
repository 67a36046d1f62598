package com.zallazo.match;

import com.zallazo.registry.ModBlocks;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * Builds a playing field around a centre position for the chosen {@link FieldSize}.
 *
 * <p>Basketball gets a {@link #buildBasketballCourt court}: floor with a surround, painted
 * lines / keys / arcs and a backboard-and-net hoop per end. Football gets turf, the pitch
 * markings and goals, and then the optional stadium features of the size (stands, roof,
 * perimeter wall, tunnel, advertising boards, flags, lights, banners, dugouts, plaza lamps,
 * trophy, scoreboard).
 */
public final class FieldBuilder {

    private static final Set<Block> GROUND_LIKE = Set.of(
            Blocks.f_50440_, Blocks.f_50493_, Blocks.f_50546_, Blocks.f_50599_, Blocks.f_152549_,
            Blocks.f_49992_, Blocks.f_49993_, Blocks.f_49994_, Blocks.f_152544_, Blocks.f_220864_,
            Blocks.f_50504_, Blocks.f_50543_, Blocks.f_50497_, Blocks.f_50542_,
            ModBlocks.ARTIFICIAL_TURF.get(), ModBlocks.ARTIFICIAL_TURF_DARK.get(),
            ModBlocks.FIELD_LINE.get());

    /** Pitch geometry. */
    private static final int CIRCLE_RADIUS = 4;
    private static final int PENALTY_DEPTH = 6;
    private static final int PENALTY_HALF_WIDTH = 6;
    private static final int GOAL_AREA_DEPTH = 2;
    private static final int GOAL_AREA_HALF_WIDTH = 3;
    private static final int GOAL_HALF_WIDTH = 2;
    private static final int GOAL_HEIGHT = 3;
    private static final int GOAL_DEPTH = 2;

    /** Running track width. */
    private static final int TRACK_WIDTH = 3;

    /** Basketball court geometry. */
    private static final int BB_KEY_HALF_WIDTH = 4;
    private static final int BB_KEY_DEPTH = 5;
    private static final int BB_CIRCLE_RADIUS = 3;
    /**
     * The hoop height follows GOAL_HEIGHT, so changing the football goal height also moves the
     * basketball rim.
     */
    private static final int BB_HOOP_HEIGHT = GOAL_HEIGHT;

    private FieldBuilder() {
    }

    public static FieldBuildResult build(ServerLevel level, BlockPos center, FieldSize size,
                                         BallType sport, Club homeClub, Club awayClub) {
        // Every sport other than BASKETBALL gets a football pitch.
        return sport == BallType.BASKETBALL
                ? buildBasketballCourt(level, center, size, homeClub, awayClub)
                : buildFootball(level, center, size, homeClub, awayClub);
    }

    // ------------------------------------------------------------------
    // Football pitch
    // ------------------------------------------------------------------

    private static FieldBuildResult buildFootball(ServerLevel level, BlockPos center, FieldSize size,
                                                  Club homeClub, Club awayClub) {
        // The loops run from -halfW to +halfW inclusive, giving 2*halfW+1 columns. A width of 20
        // or 21 both yield 21 columns.
        int halfW = size.getWidth() / 2;
        int halfL = size.getLength() / 2;
        int groundY = center.m_123342_() - 1;
        int playY = center.m_123342_();
        int placed = 0;

        BlockState turfLight = ModBlocks.ARTIFICIAL_TURF.get().m_49966_();
        BlockState turfDark = ModBlocks.ARTIFICIAL_TURF_DARK.get().m_49966_();
        BlockState line = ModBlocks.FIELD_LINE.get().m_49966_();
        BlockState track = Blocks.f_50504_.m_49966_();
        BlockState post = ModBlocks.GOAL_POST.get().m_49966_();
        BlockState netState = ModBlocks.GOAL_NET.get().m_49966_();

        // Ground is filled out to this margin, but only pitch and track squares are written. Every
        // other square in the ring is skipped by the continue below.
        int outer = outerMargin(size); // turf + running track out to the stands/walls

        for (int x = -halfW - outer; x <= halfW + outer; x++) {
            for (int z = -halfL - outer; z <= halfL + outer; z++) {
                BlockPos groundPos = new BlockPos(center.m_123341_() + x, groundY, center.m_123343_() + z);
                if (canReplaceGround(level.m_8055_(groundPos))) {
                    BlockState ground;
                    if (Math.abs(x) <= halfW && Math.abs(z) <= halfL) {
                        // Integer division truncates toward zero, so x = -1, 0 and 1 all give
                        // stripe 0 and the centre light stripe is three columns wide while every
                        // other stripe is two. For example, x = 2 or 3 gives dark, x = 4 or 5
                        // gives light, and x = -2 or -3 gives (-1 & 1) = 1, which is dark.
                        ground = ((x / 2) & 1) == 0 ? turfLight : turfDark;
                    } else if (size.hasFeature(FieldFeatures.TRACK) // running track
                            && Math.abs(x) <= halfW + TRACK_WIDTH && Math.abs(z) <= halfL + TRACK_WIDTH) {
                        ground = track;
                    } else {
                        // Skipping here also skips the play-layer step. That step only acts inside
                        // the pitch, and the pitch is never reached through this branch.
                        continue;
                    }
                    level.m_7731_(groundPos, ground, 3);
                    placed++;
                }
                // This step runs even when the ground below could not be replaced, so markings can
                // be painted over unfamiliar ground.
                BlockPos playPos = new BlockPos(center.m_123341_() + x, playY, center.m_123343_() + z);
                if (level.m_8055_(playPos).m_247087_() && Math.abs(x) <= halfW && Math.abs(z) <= halfL) {
                    // Every replaceable play-layer block inside the pitch is cleared first, so
                    // markings end up on bare turf. The cleared blocks are not counted in placed.
                    level.m_7731_(playPos, Blocks.f_50016_.m_49966_(), 3);
                    // Goal-line squares with |x| <= GOAL_HALF_WIDTH are left as air rather than
                    // painted. This keeps the mouth replaceable, so the later sensor placement at
                    // the mouth can succeed.
                    if (isMarking(x, z, halfW, halfL) && !isGoalMouth(x, z, halfL)) {
                        level.m_7731_(playPos, line, 3);
                        placed++;
                    }
                }
            }
        }

        // Goals at each end; sensors flagged to face into the pitch.
        BlockPos redGoalPos = new BlockPos(center.m_123341_(), playY, center.m_123343_() - halfL);
        BlockPos blueGoalPos = new BlockPos(center.m_123341_(), playY, center.m_123343_() + halfL);
        // The mouth position is returned as the goal position whether or not the sensor was
        // actually placed there.
        placed += buildGoal(level, center, redGoalPos, -1, playY, post, netState,
                ModBlocks.RED_GOAL.get().m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.SOUTH));
        placed += buildGoal(level, center, blueGoalPos, 1, playY, post, netState,
                ModBlocks.BLUE_GOAL.get().m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.NORTH));

        // Stadium dressing (advertising boards, corner flags, stands, towers, ...).
        placed += decorate(level, center, size, halfW, halfL, groundY, playY, homeClub, awayClub);

        return new FieldBuildResult(center, size, redGoalPos, blueGoalPos, placed);
    }

    /**
     * Builds one football goal: posts, crossbar, back net, side nets, and the score sensor
     * placed in the mouth.
     */
    private static int buildGoal(ServerLevel level, BlockPos center, BlockPos mouth, int zDirection, int playY,
                                 BlockState post, BlockState netState, BlockState sensor) {
        int count = 0;
        int cx = mouth.m_123341_();
        int lineZ = mouth.m_123343_();
        // The back net lies outside the pitch, on the side zDirection points to. For the red goal
        // at z = -halfL, it sits at -halfL - 1.
        int backZ = lineZ + (zDirection * (GOAL_DEPTH - 1));

        for (int y = playY; y < playY + GOAL_HEIGHT; y++) {
            // Posts are placed on the goal line at x = cx ± 2. The crossbar below is laid at the
            // posts' top height, playY + GOAL_HEIGHT - 1.
            count += placeIfReplaceable(level, new BlockPos(cx - GOAL_HALF_WIDTH, y, lineZ), post);
            count += placeIfReplaceable(level, new BlockPos(cx + GOAL_HALF_WIDTH, y, lineZ), post);
        }
        for (int x = cx - GOAL_HALF_WIDTH; x <= cx + GOAL_HALF_WIDTH; x++) {
            count += placeIfReplaceable(level, new BlockPos(x, playY + GOAL_HEIGHT - 1, lineZ), post);
        }
        for (int x = cx - GOAL_HALF_WIDTH; x <= cx + GOAL_HALF_WIDTH; x++) {
            for (int y = playY; y < playY + GOAL_HEIGHT; y++) {
                count += placeIfReplaceable(level, new BlockPos(x, y, backZ), netState);
            }
            count += placeIfReplaceable(level, new BlockPos(x, playY + GOAL_HEIGHT - 1, backZ), netState);
        }
        // The loop stops on equality rather than a bound, so zDirection must be exactly -1 or +1
        // and GOAL_DEPTH at least 1. With GOAL_DEPTH = 0 the end value sits behind the start and
        // the loop never terminates. With the current depth of 2 it runs once, at backZ.
        for (int z = lineZ + zDirection; z != backZ + zDirection; z += zDirection) {
            // The side nets are one block lower than the posts, filling rows playY and playY+1 at
            // the current height.
            for (int y = playY; y < playY + GOAL_HEIGHT - 1; y++) {
                count += placeIfReplaceable(level, new BlockPos(cx - GOAL_HALF_WIDTH, y, z), netState);
                count += placeIfReplaceable(level, new BlockPos(cx + GOAL_HALF_WIDTH, y, z), netState);
            }
        }
        // The sensor occupies the goal mouth.
        count += placeIfReplaceable(level, mouth, sensor);
        return count;
    }

    // ------------------------------------------------------------------
    // Basketball court
    // ------------------------------------------------------------------

    private static FieldBuildResult buildBasketballCourt(ServerLevel level, BlockPos center, FieldSize size,
                                                         Club homeClub, Club awayClub) {
        int halfW = size.getWidth() / 2;
        int halfL = size.getLength() / 2;
        int groundY = center.m_123342_() - 1;
        int playY = center.m_123342_();
        int placed = 0;

        BlockState courtFloor = Blocks.f_50543_.m_49966_();
        BlockState surround = Blocks.f_50497_.m_49966_();
        BlockState line = ModBlocks.FIELD_LINE.get().m_49966_();
        BlockState post = ModBlocks.GOAL_POST.get().m_49966_();
        BlockState netState = ModBlocks.GOAL_NET.get().m_49966_();
        BlockState board = Blocks.f_50542_.m_49966_();

        // A court with a small run-off area around the floor.
        int margin = 2;
        for (int x = -halfW - margin; x <= halfW + margin; x++) {
            for (int z = -halfL - margin; z <= halfL + margin; z++) {
                BlockPos groundPos = new BlockPos(center.m_123341_() + x, groundY, center.m_123343_() + z);
                if (canReplaceGround(level.m_8055_(groundPos))) {
                    boolean inside = Math.abs(x) <= halfW && Math.abs(z) <= halfL;
                    BlockState ground = inside ? courtFloor : surround;
                    level.m_7731_(groundPos, ground, 3);
                    placed++;
                }
                BlockPos playPos = new BlockPos(center.m_123341_() + x, playY, center.m_123343_() + z);
                if (level.m_8055_(playPos).m_247087_() && Math.abs(x) <= halfW && Math.abs(z) <= halfL) {
                    level.m_7731_(playPos, Blocks.f_50016_.m_49966_(), 3);
                    if (isBasketballMarking(x, z, halfW, halfL)) {
                        level.m_7731_(playPos, line, 3);
                        placed++;
                    }
                }
            }
        }

        // One hoop at each end of the court (z = +/-halfL), its sensor flagged to face into
        // the court: -Z end is the RED goal, +Z end the BLUE goal.
        BlockPos redSensor = buildHoop(level, center, halfL, -1, playY, post, netState, board,
                ModBlocks.RED_GOAL.get().m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.SOUTH));
        BlockPos blueSensor = buildHoop(level, center, halfL, 1, playY, post, netState, board,
                ModBlocks.BLUE_GOAL.get().m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.NORTH));
        placed += 2;

        placed += decorate(level, center, size, halfW, halfL, groundY, playY, homeClub, awayClub);

        return new FieldBuildResult(center, size, redSensor, blueSensor, placed);
    }

    /**
     * Builds one basketball hoop at an end of the court: a support pole one block behind the
     * end line, a backboard on the pole's column, the net on the end line and the rim sensor
     * one block in front of the net.
     *
     * @param awaySign -1 for the low-z end (RED goal), +1 for the high-z end (BLUE goal).
     * @return the rim sensor position.
     */
    private static BlockPos buildHoop(ServerLevel level, BlockPos center, int halfL, int awaySign, int playY,
                                      BlockState post, BlockState netState, BlockState board, BlockState sensorState) {
        int cx = center.m_123341_();
        int rimZ = center.m_123343_() + (awaySign * halfL);
        // With awaySign = -1, rimZ = centreZ - halfL and the pole stands at rimZ - 1, outside the
        // court. With +1 both mirror to +Z.
        int poleZ = rimZ + awaySign;     // backboard column, behind the rim
        int inward = -awaySign;          // direction from the board toward centre court

        // The pole: a single column straight behind the rim, up to one block above the board.
        for (int y = playY; y <= playY + BB_HOOP_HEIGHT + 1; y++) {
            placeIfReplaceable(level, new BlockPos(cx, y, poleZ), post);
        }
        // The backboard: a 3-wide, 2-tall panel at rim height in the pole's column.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = 0; dy < 2; dy++) {
                // The board spans playY+2 to playY+3 at the current height. Its centre column is
                // already filled by the pole, so only the two side columns are new.
                placeIfReplaceable(level, new BlockPos(cx + dx, playY + BB_HOOP_HEIGHT - 1 + dy, poleZ), board);
            }
        }
        // The rim: the net block on the end line.
        placeIfReplaceable(level, new BlockPos(cx, playY + BB_HOOP_HEIGHT, rimZ), netState);
        // The sensor sits just in front of the net.
        BlockPos sensorPos = new BlockPos(cx, playY + BB_HOOP_HEIGHT, rimZ + inward);
        placeIfReplaceable(level, sensorPos, sensorState);
        return sensorPos;
    }

    /** Painted basketball markings in court coordinates (centre at x=0, z=0). */
    private static boolean isBasketballMarking(int x, int z, int halfW, int halfL) {
        // Sidelines, end lines and halfway line.
        if (Math.abs(x) == halfW || Math.abs(z) == halfL || z == 0) {
            return true;
        }
        // Centre circle.
        double centreDistance = Math.sqrt(x * x + z * z);
        // The tolerance gives a band about two blocks thick rather than a one-block circle. With
        // radius 3, axis cells at distances 2, 3 and 4 all pass, while (1,1) at about 1.41 does
        // not. The centre spot is added explicitly because its distance is 0.
        if (Math.abs(centreDistance - BB_CIRCLE_RADIUS) < 1.05 || (x == 0 && z == 0)) {
            return true;
        }
        // The key at each end.
        if (isBasketballKey(x, z, halfL, true) || isBasketballKey(x, z, halfL, false)) {
            return true;
        }
        // Three-point arcs at each end.
        int arcRadius = halfW - 2;
        for (int sign : new int[]{-1, 1}) {
            double dx = x;
            double dz = z - (sign * halfL);
            if (Math.abs(Math.sqrt(dx * dx + dz * dz) - arcRadius) < 1.05
                    && (sign * z) < (halfL - 2)) {
                return true;
            }
        }
        return false;
    }

    /** The key: a box drawn from one end line toward centre, with an arc inside it. */
    private static boolean isBasketballKey(int x, int z, int halfL, boolean north) {
        // The key runs BB_KEY_DEPTH blocks in from the end line. For halfL = 14, the north key
        // covers z = -14 to -9, with its inner edge at -9.
        int innerZ = north ? -halfL + BB_KEY_DEPTH : halfL - BB_KEY_DEPTH;
        int goalLineZ = north ? -halfL : halfL;

        boolean insideX = Math.abs(x) <= BB_KEY_HALF_WIDTH;
        boolean withinDepth = north ? (z >= goalLineZ && z <= innerZ) : (z <= goalLineZ && z >= innerZ);
        if (insideX && withinDepth) {
            if (Math.abs(x) == BB_KEY_HALF_WIDTH || z == innerZ) {
                return true;
            }
            double distance = Math.sqrt(x * x + (z - innerZ) * (z - innerZ));
            // This paints a radius-2 band centred on the key's inner edge (0, innerZ), limited to
            // the part inside the box. Cells at distance 0.95 to 3.05 pass.
            return Math.abs(distance - 2.0) < 1.05;
        }
        return false;
    }

    // ------------------------------------------------------------------
    // Stadium dressing
    // ------------------------------------------------------------------

    /** Widest of the outer features around the pitch; the ground fill covers this. */
    private static int outerMargin(FieldSize size) {
        int margin = 2;
        if (size.hasFeature(FieldFeatures.TRACK)) { // running track
            margin = 5;
        }
        if (size.getStandRows() > 0) {
            // With rows stand rows the margin is rows + 6. For example, 4 rows with a wall give
            // max(5, 10) + 2 = 12.
            margin = Math.max(margin, 3 + size.getStandRows() + 3);
        }
        if (size.hasPerimeterWall()) {
            margin += 2;
        }
        return margin;
    }

    /**
     * Adds stadium features for the chosen {@link FieldSize}. Every feature is opt-in per
     * size, so the amount of set-dressing scales with the build.
     */
    private static int decorate(ServerLevel level, BlockPos center, FieldSize size,
                                int halfW, int halfL, int groundY, int playY,
                                Club homeClub, Club awayClub) {
        int count = 0;

        // Features run in this order and mostly go through placeIfReplaceable, which skips any
        // position that is already occupied by a non-replaceable block. Earlier features therefore
        // win where they overlap, so reordering these calls changes the result.
        if (size.hasFeature(FieldFeatures.CORNER_FLAGS)) {
            count += buildCornerFlags(level, center, halfW, halfL, playY);
        }
        if (size.hasFeature(FieldFeatures.AD_BOARDS)) {
            count += buildAdvertisingBoards(level, center, halfW, halfL, playY);
        }
        if (size.getFloodlightTowers() > 0) {
            count += buildFloodlights(level, center, halfW, halfL, playY, size);
        }
        if (size.hasFeature(FieldFeatures.DUGOUTS)) {
            count += buildDugouts(level, center, halfW, halfL, playY);
        }
        if (size.getStandRows() > 0) {
            count += buildStands(level, center, halfW, halfL, playY, size, homeClub, awayClub);
        }
        if (size.hasPerimeterWall()) {
            count += buildPerimeterWall(level, center, halfW, halfL, groundY, playY, size);
        }
        if (size.hasEntranceTunnel()) {
            count += buildEntranceTunnel(level, center, halfW, halfL, playY, size);
        }
        if (size.hasPlazaLamps()) {
            count += buildPlazaLamps(level, center, halfW, halfL, playY, size);
        }
        if (size.hasBanners()) {
            count += buildBanners(level, center, halfW, halfL, playY, size);
        }
        if (size.hasTrophy()) {
            count += buildTrophy(level, center, halfW, halfL, groundY, playY);
        }
        if (size.hasFeature(FieldFeatures.SCOREBOARD)) {
            // The scoreboard sits one block past the last side stand row on +X, at the halfway
            // line.
            int offset = 3 + size.getStandRows() + 1;
            BlockPos scoreboardPos = new BlockPos(center.m_123341_() + halfW + offset, playY, center.m_123343_());
            count += placeIfReplaceable(level, scoreboardPos, ModBlocks.SCOREBOARD.get().m_49966_());
        }

        return count;
    }

    /**
     * Advertising boards around the pitch: a low ring of varied blocks just outside the
     * lines, mirrored on each side.
     */
    private static int buildAdvertisingBoards(ServerLevel level, BlockPos center, int halfW, int halfL, int playY) {
        int count = 0;
        BlockState[] boards = {
                Blocks.f_50504_.m_49966_(), Blocks.f_50501_.m_49966_(),
                Blocks.f_50505_.m_49966_(), Blocks.f_50494_.m_49966_(),
        };
        int boardZ = halfL + 1;
        int boardX = halfW + 1;
        for (int x = -halfW; x <= halfW; x++) {
            // Clearing |x| <= 3 is one wider than the goal's posts at ±2, so the boards never land
            // on a post.
            if (Math.abs(x) > GOAL_AREA_HALF_WIDTH) {   // leave the goal mouths clear
                // floorMod keeps the index between 0 and 3 for negative x, where % would go
                // negative. For example, x = -5 selects boards[3].
                BlockState board = boards[Math.floorMod(x, boards.length)];
                count += placeIfReplaceable(level, new BlockPos(center.m_123341_() + x, playY, center.m_123343_() - boardZ), board);
                count += placeIfReplaceable(level, new BlockPos(center.m_123341_() + x, playY, center.m_123343_() + boardZ), board);
            }
        }
        for (int z = -halfL; z <= halfL; z++) {
            BlockState board = boards[Math.floorMod(z, boards.length)];
            count += placeIfReplaceable(level, new BlockPos(center.m_123341_() - boardX, playY, center.m_123343_() + z), board);
            count += placeIfReplaceable(level, new BlockPos(center.m_123341_() + boardX, playY, center.m_123343_() + z), board);
        }
        return count;
    }

    /** Sets a corner flag (two fence blocks topped with a flag) at each corner of the pitch. */
    private static int buildCornerFlags(ServerLevel level, BlockPos center, int halfW, int halfL, int playY) {
        int count = 0;
        BlockState fence = Blocks.f_50132_.m_49966_();
        BlockState banner = Blocks.f_50098_.m_49966_();
        for (int sx = -1; sx <= 1; sx += 2) {
            for (int sz = -1; sz <= 1; sz += 2) {
                int x = center.m_123341_() + (sx * halfW);
                int z = center.m_123343_() + (sz * halfL);
                // The fences are written directly, not through placeIfReplaceable. They overwrite
                // whatever is at the corner, including the painted line, and both are counted each
                // time.
                level.m_7731_(new BlockPos(x, playY, z), fence, 3);
                level.m_7731_(new BlockPos(x, playY + 1, z), fence, 3);
                count += placeIfReplaceable(level, new BlockPos(x, playY + 2, z), banner);
                count += 2;
            }
        }
        return count;
    }

    /** Builds floodlight towers at the requested {@code floodlightTowers} corners of the pitch. */
    private static int buildFloodlights(ServerLevel level, BlockPos center, int halfW, int halfL,
                                        int playY, FieldSize size) {
        int count = 0;
        BlockState pole = Blocks.f_50075_.m_49966_();
        BlockState lamp = ModBlocks.STADIUM_LAMP.get().m_49966_();
        BlockState cap = Blocks.f_50505_.m_49966_();
        int towers = size.getFloodlightTowers();
        // Towers sit beyond the end stands. With halfL = 20 and 3 rows, that is 28 blocks from
        // centre along z, and halfW + 4 along x.
        int ring = halfL + 3 + size.getStandRows() + 2;
        for (int i = 0; i < towers; i++) {
            // Tower i takes its corner from its index: 0 is (-,-), 1 is (+,-), 2 is (-,+) and 3 is
            // (+,+). Any values above four land on corners that are already used.
            int sx = (i % 2 == 0) ? -1 : 1;
            int sz = (i < 2) ? -1 : 1;
            int x = center.m_123341_() + (sx * (halfW + 3 + 1));
            int z = center.m_123343_() + (sz * ring);
            for (int y = playY; y < playY + size.getFloodlightHeight(); y++) {
                count += placeIfReplaceable(level, new BlockPos(x, y, z), pole);
            }
            int topY = playY + size.getFloodlightHeight();
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    count += placeIfReplaceable(level, new BlockPos(x + dx, topY, z + dz), lamp);
                }
            }
            count += placeIfReplaceable(level, new BlockPos(x, topY + 1, z), cap);
        }
        return count;
    }

    /** Small dugout shelters on the +X side, either side of the halfway line. */
    private static int buildDugouts(ServerLevel level, BlockPos center, int halfW, int halfL, int playY) {
        int count = 0;
        BlockState wall = Blocks.f_50497_.m_49966_();
        BlockState roof = Blocks.f_50058_.m_49966_();
        int x = center.m_123341_() + halfW + 3;
        // The shelters sit at fixed z offsets of ±7, each five blocks long (z 5..9 and -9..-5),
        // whatever the pitch length.
        for (int baseZ = -7; baseZ <= 7; baseZ += 14) {   // one shelter either side of centre
            for (int dz = -2; dz <= 2; dz++) {
                count += placeIfReplaceable(level, new BlockPos(x, playY, center.m_123343_() + baseZ + dz), wall);
                count += placeIfReplaceable(level, new BlockPos(x, playY + 1, center.m_123343_() + baseZ + dz), wall);
                count += placeIfReplaceable(level, new BlockPos(x, playY + 2, center.m_123343_() + baseZ + dz), roof);
            }
        }
        return count;
    }

    /**
     * Erects tiered stands: {@code standRows} rising rows behind each end, and along both
     * sides when the size asks for all-side stands, set back from the pitch so they never
     * obstruct the field.
     */
    private static int buildStands(ServerLevel level, BlockPos center, int halfW, int halfL,
                                   int playY, FieldSize size, Club homeClub, Club awayClub) {
        int count = 0;
        BlockState support = Blocks.f_50069_.m_49966_();
        BlockState homeSeat = ModBlocks.seatFor(homeClub).get().m_49966_();
        BlockState awaySeat = ModBlocks.seatFor(awayClub).get().m_49966_();
        BlockState vipSeat = Blocks.f_50074_.m_49966_();
        int rows = size.getStandRows();
        // This gives ring = 4, so the first end row sits at halfL + 4 and row r at halfL + 4 + r.
        int ring = TRACK_WIDTH + 1;   // stands begin just past the running track
        // The width is capped at 10 each way, so the end stands are at most 21 seats wide. Banners
        // use the same cap, which keeps them aligned.
        int halfWidth = Math.min(halfW + 2, 10);

        // Stand behind each end: home seats on -Z, away seats on +Z.
        for (int side = -1; side <= 1; side += 2) {
            BlockState seat = side < 0 ? homeSeat : awaySeat;
            for (int row = 0; row < rows; row++) {
                int z = center.m_123343_() + (side * (halfL + ring + row));
                // Row 0 sits on playY with no supports. Row r stands on r support blocks.
                int seatY = playY + row;
                for (int x = center.m_123341_() - halfWidth; x <= center.m_123341_() + halfWidth; x++) {
                    for (int supportY = playY; supportY < seatY; supportY++) {
                        count += placeIfReplaceable(level, new BlockPos(x, supportY, z), support);
                    }
                    // VIP row upgrades the top row.
                    BlockState rowSeat = (size.hasVipRow() && row == rows - 1) ? vipSeat : seat;
                    count += placeIfReplaceable(level, new BlockPos(x, seatY, z), rowSeat);
                }
            }
        }

        // Stands along both sides of the pitch (only when the size asks for all-side stands).
        if (size.isAllSideStands()) {
            for (int side = -1; side <= 1; side += 2) {
                BlockState sideSeat = side < 0 ? homeSeat : awaySeat;
                for (int row = 0; row < rows; row++) {
                    int x = center.m_123341_() + (side * (halfW + ring + row));
                    int seatY = playY + row;
                    for (int z = center.m_123343_() - halfL; z <= center.m_123343_() + halfL; z++) {
                        for (int supportY = playY; supportY < seatY; supportY++) {
                            count += placeIfReplaceable(level, new BlockPos(x, supportY, z), support);
                        }
                        BlockState rowSeat = (size.hasVipRow() && row == rows - 1) ? vipSeat : sideSeat;
                        count += placeIfReplaceable(level, new BlockPos(x, seatY, z), rowSeat);
                    }
                }
            }
        }

        // A canopy over the back row of the end stands.
        if (size.hasStandRoof()) {
            BlockState roof = ModBlocks.STADIUM_ROOF.get().m_49966_();
            // The roof lies one block above the top seat, which is at playY + rows - 1, leaving
            // one air block between them. For example, with 3 rows the seats are at +0..+2 and the
            // roof is at +4.
            int roofY = playY + rows + 1;
            for (int side = -1; side <= 1; side += 2) {
                int z = center.m_123343_() + (side * (halfL + ring + rows - 1));
                for (int x = center.m_123341_() - halfWidth; x <= center.m_123341_() + halfWidth; x++) {
                    count += placeIfReplaceable(level, new BlockPos(x, roofY, z), roof);
                }
            }
        }
        return count;
    }

    /** A stadium wall around the outer perimeter, with tunnel gaps. */
    private static int buildPerimeterWall(ServerLevel level, BlockPos center, int halfW, int halfL,
                                          int groundY, int playY, FieldSize size) {
        int count = 0;
        BlockState wall = ModBlocks.STADIUM_WALL.get().m_49966_();
        // The wall sits at halfL + rows + 5, two blocks past the last end row at halfL + rows + 3.
        int ring = 3 + size.getStandRows() + 2;
        int xMin = center.m_123341_() - halfW - ring;
        int xMax = center.m_123341_() + halfW + ring;
        int zMin = center.m_123343_() - halfL - ring;
        int zMax = center.m_123343_() + halfL + ring;
        int height = size.getStandRows() + 2;
        int tunnelGap = 2;   // leave a mouth in both x walls for a tunnel

        for (int y = playY; y < playY + height; y++) {
            for (int x = xMin; x <= xMax; x++) {
                count += placeIfReplaceable(level, new BlockPos(x, y, zMin), wall);
                count += placeIfReplaceable(level, new BlockPos(x, y, zMax), wall);
            }
            for (int z = zMin; z <= zMax; z++) {
                boolean tunnelMouth = size.hasEntranceTunnel()
                        && Math.abs(z - center.m_123343_()) <= tunnelGap;
                // The gap is five blocks wide (|dz| <= 2) and three high, and is cut in both x
                // walls. The wall continues above it.
                if (tunnelMouth && y < playY + 3) {
                    continue;   // gap so the tunnel has an opening
                }
                count += placeIfReplaceable(level, new BlockPos(xMin, y, z), wall);
                count += placeIfReplaceable(level, new BlockPos(xMax, y, z), wall);
            }
        }
        return count;
    }

    /** A short tunnel mouth in the perimeter wall, with a lamp on each jamb. */
    private static int buildEntranceTunnel(ServerLevel level, BlockPos center, int halfW, int halfL,
                                           int playY, FieldSize size) {
        int count = 0;
        BlockState wall = ModBlocks.STADIUM_WALL.get().m_49966_();
        BlockState lamp = ModBlocks.STADIUM_LAMP.get().m_49966_();
        int ring = 3 + size.getStandRows() + 2;
        // This is the same x as the wall's xMax, so the tunnel only fronts the +X side.
        int x = center.m_123341_() + halfW + ring;   // on the perimeter, +X side
        int height = size.getStandRows() + 2;
        for (int dz : new int[]{-3, 3}) {
            int z = center.m_123343_() + dz;
            for (int y = playY; y < playY + height; y++) {
                count += placeIfReplaceable(level, new BlockPos(x, y, z), wall);
            }
            count += placeIfReplaceable(level, new BlockPos(x, playY + height, z), lamp);
        }
        // Keystone over the tunnel mouth.
        count += placeIfReplaceable(level, new BlockPos(x, playY + 3, center.m_123343_()),
                ModBlocks.STADIUM_ROOF.get().m_49966_());
        return count;
    }

    /** Short lamp posts along the plaza outside the perimeter on both x sides. */
    private static int buildPlazaLamps(ServerLevel level, BlockPos center, int halfW, int halfL,
                                       int playY, FieldSize size) {
        int count = 0;
        BlockState pole = Blocks.f_50183_.m_49966_();
        BlockState lamp = ModBlocks.STADIUM_LAMP.get().m_49966_();
        // This places the lamps two blocks beyond the perimeter wall's ring. Five posts per side
        // run at dz = -10, -5, 0, 5 and 10.
        int ring = 3 + size.getStandRows() + 4;   // outside the perimeter wall
        for (int side = -1; side <= 1; side += 2) {
            int x = center.m_123341_() + (side * (halfW + ring));
            for (int dz = -10; dz <= 10; dz += 5) {
                int z = center.m_123343_() + dz;
                for (int y = playY; y < playY + 3; y++) {
                    count += placeIfReplaceable(level, new BlockPos(x, y, z), pole);
                }
                count += placeIfReplaceable(level, new BlockPos(x, playY + 3, z), lamp);
            }
        }
        return count;
    }

    /** Banners in assorted colours above the front of the end stands. */
    private static int buildBanners(ServerLevel level, BlockPos center, int halfW, int halfL,
                                    int playY, FieldSize size) {
        int count = 0;
        BlockState[] banners = {
                Blocks.f_50108_.m_49966_(), Blocks.f_50105_.m_49966_(),
                Blocks.f_50098_.m_49966_(), Blocks.f_50099_.m_49966_(),
                Blocks.f_50104_.m_49966_(), Blocks.f_50042_.m_49966_(),
        };
        int ring = TRACK_WIDTH + 1;
        int bannerY = playY + size.getStandRows() + 1;
        int halfWidth = Math.min(halfW + 2, 10);
        for (int side = -1; side <= 1; side += 2) {
            // The banners hang over the front row of each end stand. Their index restarts at each
            // end, so both ends share the same colour order.
            int z = center.m_123343_() + (side * (halfL + ring));
            int i = 0;
            for (int x = center.m_123341_() - halfWidth; x <= center.m_123341_() + halfWidth; x += 2) {
                BlockState banner = banners[Math.floorMod(i++, banners.length)];
                count += placeIfReplaceable(level, new BlockPos(x, bannerY, z), banner);
            }
        }
        return count;
    }

    /** The trophy block on a small plinth beside the centre spot. */
    private static int buildTrophy(ServerLevel level, BlockPos center, int halfW, int halfL,
                                   int groundY, int playY) {
        int count = 0;
        BlockState pedestal = Blocks.f_50333_.m_49966_();
        int x = center.m_123341_() + GOAL_AREA_HALF_WIDTH;
        int z = center.m_123343_();
        count += level.m_7731_(new BlockPos(x, groundY, z), pedestal, 3) ? 1 : 0;
        count += level.m_7731_(new BlockPos(x, playY, z),
                ModBlocks.TROPHY_BLOCK.get().m_49966_(), 3) ? 1 : 0;
        return count;
    }

    // ------------------------------------------------------------------
    // Painted-marking helpers (football)
    // ------------------------------------------------------------------

    private static boolean isGoalMouth(int x, int z, int halfL) {
        return Math.abs(x) <= GOAL_HALF_WIDTH && Math.abs(z) == halfL;
    }

    /** Painted markings on the surface, scaled to the pitch (centre at x=0, z=0). */
    private static boolean isMarking(int x, int z, int halfW, int halfL) {
        if (Math.abs(x) == halfW || Math.abs(z) == halfL || z == 0) {
            return true;
        }
        double centreDistance = Math.sqrt(x * x + z * z);
        // As with the court circle, 1.05 admits distances from about 2.95 to 5.05 for radius 4.
        // For example, (3,0), (4,0) and (5,0) are painted.
        if (Math.abs(centreDistance - CIRCLE_RADIUS) < 1.05 || (x == 0 && z == 0)) {
            return true;
        }
        return isBoxOutline(x, z, halfL, PENALTY_DEPTH, PENALTY_HALF_WIDTH, true)
                || isBoxOutline(x, z, halfL, PENALTY_DEPTH, PENALTY_HALF_WIDTH, false)
                || isBoxOutline(x, z, halfL, GOAL_AREA_DEPTH, GOAL_AREA_HALF_WIDTH, true)
                || isBoxOutline(x, z, halfL, GOAL_AREA_DEPTH, GOAL_AREA_HALF_WIDTH, false);
    }

    /** True if (x, z) lies on the outline of a penalty/goal-area box at the given end. */
    private static boolean isBoxOutline(int x, int z, int halfL, int depth, int halfWidth, boolean north) {
        // Only the two sides and the inner edge are painted here; the goal-line edge comes from
        // the |z| == halfL check in isMarking. For halfL = 20, the north penalty box has sides at
        // x = ±6 for z = -20 to -14, plus a front edge at z = -14.
        int innerZ = north ? -halfL + depth : halfL - depth;
        int goalLineZ = north ? -halfL : halfL;

        boolean insideX = Math.abs(x) <= halfWidth;
        boolean withinDepth = north ? (z >= goalLineZ && z <= innerZ) : (z <= goalLineZ && z >= innerZ);
        if (insideX && withinDepth && (Math.abs(x) == halfWidth || z == innerZ)) {
            return true;
        }
        return false;
    }

    private static int placeIfReplaceable(ServerLevel level, BlockPos pos, BlockState state) {
        if (level.m_8055_(pos).m_247087_()) {
            level.m_7731_(pos, state, 3);
            return 1;
        }
        return 0;
    }

    /** Ground fill may overwrite replaceable blocks and known terrain or field blocks. */
    private static boolean canReplaceGround(BlockState state) {
        // Turf and line blocks are included, so building again over an existing pitch refills and
        // repaints it.
        return state.m_247087_() || GROUND_LIKE.contains(state.m_60734_());
    }

    /**
     * Result of a pitch build.
     * {@code redGoal} is the world position of the RED team's goal sensor, {@code blueGoal}
     * that of the BLUE team's — both needed to wire the match to this exact pitch.
     */
    public record FieldBuildResult(BlockPos center, FieldSize size,
                                   BlockPos redGoal, BlockPos blueGoal, int blocksPlaced) {
    }
}
