// Stand-in for the host's net.minecraft.world.phys.BlockHitResult (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult {
    private final Vec3 location;
    private final Direction direction;
    private final BlockPos pos;
    private final boolean inside;

    public BlockHitResult(Vec3 location, Direction direction, BlockPos pos, boolean inside) {
        this.location = location; this.direction = direction; this.pos = pos; this.inside = inside;
    }

    /** getLocation */
    public Vec3 m_82450_() { return location; }
    /** getDirection (the face hit) */
    public Direction m_82434_() { return direction; }
    /** getBlockPos */
    public BlockPos m_82425_() { return pos; }
    /** isInside */
    public boolean m_82436_() { return inside; }
}
