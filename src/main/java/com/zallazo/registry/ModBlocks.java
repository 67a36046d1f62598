/*
 * Declares every block of the "zallazo" namespace as a lazily built RegistryObject, each supplier
 * creating a custom block class or a plain Block from a chain of property calls. The goal blocks
 * are tied to a Team, the seats are one SeatBlock class in six colours, and the last four entries
 * are plain Block instances. seatFor maps a Club to the seat of the matching colour. ModItems and
 * the creative tab read these same fields, so a new block has to be added in all three places to
 * get an item and a tab entry.
 */
package com.zallazo.registry;

import com.zallazo.block.ArtificialTurfBlock;
import com.zallazo.block.FieldLineBlock;
import com.zallazo.block.GoalNetBlock;
import com.zallazo.block.GoalPostBlock;
import com.zallazo.block.ScoreboardBlock;
import com.zallazo.block.SeatBlock;
import com.zallazo.block.SoccerGoalBlock;
import com.zallazo.match.Club;
import com.zallazo.match.Team;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {

    /**
     * The suppliers below run only when this register is filled, not when the class loads.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "zallazo");

    /* ---- Field blocks ---- */
    public static final RegistryObject<Block> ARTIFICIAL_TURF = BLOCKS.register("artificial_turf",
            () -> new ArtificialTurfBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283784_)
                    .m_60978_(0.6f)
                    .m_60918_(SoundType.f_56740_)));

    /**
     * This uses the same property chain as ARTIFICIAL_TURF, so the two entries differ only in
     * registry name.
     */
    public static final RegistryObject<Block> ARTIFICIAL_TURF_DARK = BLOCKS.register("artificial_turf_dark",
            () -> new ArtificialTurfBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283784_)
                    .m_60978_(0.6f)
                    .m_60918_(SoundType.f_56740_)));

    /**
     * FIELD_LINE shares its map colour constant and sound type with GOAL_NET, and 0.2f is the
     * lowest value passed to m_60978_ in this class.
     */
    public static final RegistryObject<Block> FIELD_LINE = BLOCKS.register("field_line",
            () -> new FieldLineBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283811_)
                    .m_60978_(0.2f)
                    .m_60918_(SoundType.f_56745_)));

    /* ---- Goals ---- */
    public static final RegistryObject<Block> RED_GOAL = BLOCKS.register("red_goal",
            () -> new SoccerGoalBlock(Team.RED, BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283913_)
                    .m_60978_(2.0f)
                    .m_60918_(SoundType.f_56743_)
                    .m_60955_()));

    /**
     * This matches RED_GOAL except for the Team argument and the map colour; the colour constants
     * match RED_SEAT and BLUE_SEAT, so each team's goal and seat share one colour.
     */
    public static final RegistryObject<Block> BLUE_GOAL = BLOCKS.register("blue_goal",
            () -> new SoccerGoalBlock(Team.BLUE, BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283743_)
                    .m_60978_(2.0f)
                    .m_60918_(SoundType.f_56743_)
                    .m_60955_()));

    /* ---- Goal construction accessories ---- */
    public static final RegistryObject<Block> GOAL_POST = BLOCKS.register("goal_post",
            () -> new GoalPostBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283906_)
                    .m_60978_(2.5f)
                    .m_60918_(SoundType.f_56743_)
                    .m_60999_()));

    /**
     * GOAL_NET ends with m_60955_() like the goals, whereas GOAL_POST ends with m_60999_(), the
     * same final call STADIUM_WALL uses.
     */
    public static final RegistryObject<Block> GOAL_NET = BLOCKS.register("goal_net",
            () -> new GoalNetBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283811_)
                    .m_60978_(0.4f)
                    .m_60918_(SoundType.f_56745_)
                    .m_60955_()));

    /* ---- Seats (one per team colour) + scoreboard ---- */
    public static final RegistryObject<Block> RED_SEAT = BLOCKS.register("red_seat",
            () -> new SeatBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283913_)
                    .m_60978_(0.8f)
                    .m_60918_(SoundType.f_56736_)
                    .m_60955_()));

    /**
     * All six seats build the same SeatBlock with one property chain and vary only in name and map
     * colour constant.
     */
    public static final RegistryObject<Block> BLUE_SEAT = BLOCKS.register("blue_seat",
            () -> new SeatBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283743_)
                    .m_60978_(0.8f)
                    .m_60918_(SoundType.f_56736_)
                    .m_60955_()));

    /**
     * SCOREBOARD sits among the seats here but is listed after all of them in the creative tab,
     * because field order does not set tab order.
     */
    public static final RegistryObject<Block> SCOREBOARD = BLOCKS.register("scoreboard",
            () -> new ScoreboardBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283825_)
                    .m_60978_(1.5f)
                    .m_60918_(SoundType.f_56736_)
                    .m_60955_()));

    /**
     * YELLOW_SEAT reuses the map colour constant of STADIUM_LAMP, and GREEN_SEAT below reuses the
     * one used by the turf.
     */
    public static final RegistryObject<Block> YELLOW_SEAT = BLOCKS.register("yellow_seat",
            () -> new SeatBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283832_)
                    .m_60978_(0.8f)
                    .m_60918_(SoundType.f_56736_)
                    .m_60955_()));

    public static final RegistryObject<Block> GREEN_SEAT = BLOCKS.register("green_seat",
            () -> new SeatBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283784_)
                    .m_60978_(0.8f)
                    .m_60918_(SoundType.f_56736_)
                    .m_60955_()));

    public static final RegistryObject<Block> PURPLE_SEAT = BLOCKS.register("purple_seat",
            () -> new SeatBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283889_)
                    .m_60978_(0.8f)
                    .m_60918_(SoundType.f_56736_)
                    .m_60955_()));

    public static final RegistryObject<Block> ORANGE_SEAT = BLOCKS.register("orange_seat",
            () -> new SeatBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283750_)
                    .m_60978_(0.8f)
                    .m_60918_(SoundType.f_56736_)
                    .m_60955_()));

    /* ---- Appearance-only blocks ---- */
    public static final RegistryObject<Block> STADIUM_WALL = BLOCKS.register("stadium_wall",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283947_)
                    .m_60978_(2.0f)
                    .m_60918_(SoundType.f_56742_)
                    .m_60999_()));

    /**
     * The appearance-only entries construct the base Block class, so they behave like any plain
     * block with these properties.
     */
    public static final RegistryObject<Block> STADIUM_ROOF = BLOCKS.register("stadium_roof",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283869_)
                    .m_60978_(0.8f)
                    .m_60918_(SoundType.f_56744_)
                    .m_60955_()));

    /**
     * The lambda ignores the state it receives and returns 15 for every state of this block.
     */
    public static final RegistryObject<Block> STADIUM_LAMP = BLOCKS.register("stadium_lamp",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283832_)
                    .m_60978_(0.6f)
                    .m_60918_(SoundType.f_56744_)
                    .m_60953_(state -> 15)));

    /**
     * TROPHY_BLOCK's sound type constant matches the one used by the goals and the goal post.
     */
    public static final RegistryObject<Block> TROPHY_BLOCK = BLOCKS.register("trophy_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283757_)
                    .m_60978_(1.2f)
                    .m_60918_(SoundType.f_56743_)
                    .m_60955_()));

    /** The seat matching a given club's colour. */
    public static RegistryObject<Block> seatFor(Club club) {
        // This exhaustive switch expression has no default: the six cases cover every Club
        // constant, a new constant stops compilation until a case is added, and a null club throws
        // NullPointerException. It returns the RegistryObject itself, so a caller can hold it
        // before registration and call get() later.
        return switch (club) {
            case BLUE -> BLUE_SEAT;
            case YELLOW -> YELLOW_SEAT;
            case GREEN -> GREEN_SEAT;
            case PURPLE -> PURPLE_SEAT;
            case ORANGE -> ORANGE_SEAT;
            case RED -> RED_SEAT;
        };
    }

    /**
     * The class only holds static registrations; the private constructor keeps it from being
     * instantiated.
     */
    private ModBlocks() {
    }
}
