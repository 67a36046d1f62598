// Stand-in for the host's net.minecraft.world.level.block.Mirror (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

/** LEFT_RIGHT flips along Z (north and south swap), FRONT_BACK along X (east and west swap). */
public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK;

    /** getRotation: the rotation that maps the direction to its mirror image. */
    public Rotation m_54846_(Direction direction) {
        Direction.Axis axis = direction.m_122434_();
        if ((this == LEFT_RIGHT && axis == Direction.Axis.Z) || (this == FRONT_BACK && axis == Direction.Axis.X)) {
            return Rotation.CLOCKWISE_180;
        }
        return Rotation.NONE;
    }
}
