// Stand-in for the host's net.minecraft.core.BlockPos (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.core;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) { super(x, y, z); }

    /** immutable */
    public BlockPos m_7949_() { return this; }
    /** below */
    public BlockPos m_7495_() { return m_7918_(0, -1, 0); }
    /** above */
    public BlockPos m_7494_() { return m_7918_(0, 1, 0); }
    /** offset */
    public BlockPos m_7918_(int dx, int dy, int dz) { return new BlockPos(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz); }
    /** relative(direction) */
    public BlockPos m_121945_(Direction d) { return m_7918_(d.m_122429_(), d.m_122430_(), d.m_122431_()); }

    /** containing: the block holding the point */
    public static BlockPos m_274561_(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** asLong: 26 bits x, 26 bits z, 12 bits y */
    public long m_121878_() {
        return ((long) (m_123341_() & 0x3FFFFFF) << 38) | ((long) (m_123343_() & 0x3FFFFFF) << 12) | (m_123342_() & 0xFFF);
    }

    /** of(long), the inverse of m_121878_ */
    public static BlockPos m_122022_(long v) {
        int x = (int) (v >> 38);
        int z = (int) (v << 26 >> 38);
        int y = (int) (v << 52 >> 52);
        return new BlockPos(x, y, z);
    }
}
