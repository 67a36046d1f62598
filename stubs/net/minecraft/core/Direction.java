// Stand-in for the host's net.minecraft.core.Direction (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0, Axis.Y), UP(0, 1, 0, Axis.Y), NORTH(0, 0, -1, Axis.Z), SOUTH(0, 0, 1, Axis.Z),
    WEST(-1, 0, 0, Axis.X), EAST(1, 0, 0, Axis.X);

    private final int dx, dy, dz;
    private final Axis axis;

    Direction(int dx, int dy, int dz, Axis axis) { this.dx = dx; this.dy = dy; this.dz = dz; this.axis = axis; }

    /** getStepX */
    public int m_122429_() { return dx; }
    /** getStepY */
    public int m_122430_() { return dy; }
    /** getStepZ */
    public int m_122431_() { return dz; }
    /** getAxis */
    public Axis m_122434_() { return axis; }
    /** getOpposite */
    public Direction m_122424_() {
        for (Direction d : values()) if (d.dx == -dx && d.dy == -dy && d.dz == -dz) return d;
        throw new IllegalStateException();
    }

    /** getClockWise (seen from above; horizontal directions only) */
    public Direction m_122427_() {
        return switch (this) { case NORTH -> EAST; case EAST -> SOUTH; case SOUTH -> WEST; case WEST -> NORTH;
            default -> throw new IllegalStateException("No clockwise for " + this); };
    }
    /** getCounterClockWise */
    public Direction m_122428_() { return m_122427_().m_122424_(); }
    /** toYRot: the yaw facing this way (south 0, west 90, north 180, east 270) */
    public float m_122435_() {
        return switch (this) { case SOUTH -> 0F; case WEST -> 90F; case NORTH -> 180F; case EAST -> 270F; default -> 0F; };
    }

    public enum Axis { X, Y, Z }
}
