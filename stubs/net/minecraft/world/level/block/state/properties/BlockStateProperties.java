// Stand-in for the host's net.minecraft.world.level.block.state.properties.BlockStateProperties (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public class BlockStateProperties {
    /** HORIZONTAL_FACING: "facing", the four horizontal directions. */
    public static final DirectionProperty f_61374_ = new DirectionProperty("facing",
            Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST);
}
