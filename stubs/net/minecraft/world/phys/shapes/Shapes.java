// Stand-in for the host's net.minecraft.world.phys.shapes.Shapes (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.phys.AABB;

public final class Shapes {
    private Shapes() {}

    /** block(): the full cube */
    public static VoxelShape m_83144_() { return m_83048_(0, 0, 0, 1, 1, 1); }
    /** empty() */
    public static VoxelShape m_83040_() { return new VoxelShape(List.of()); }
    /** box in block units (0..1) */
    public static VoxelShape m_83048_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new VoxelShape(List.of(new AABB(x1, y1, z1, x2, y2, z2)));
    }
    /** create(box) */
    public static VoxelShape m_83064_(AABB box) { return new VoxelShape(List.of(box)); }
    /** or(first, others...): the union, kept as the list of all parts */
    public static VoxelShape m_83124_(VoxelShape first, VoxelShape... others) {
        List<AABB> all = new ArrayList<>(first.m_83299_());
        for (VoxelShape s : others) all.addAll(s.m_83299_());
        return new VoxelShape(all);
    }
}
