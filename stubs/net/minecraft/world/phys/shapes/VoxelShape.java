// Stand-in for the host's net.minecraft.world.phys.shapes.VoxelShape (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.phys.AABB;

/** A list of boxes (block-local for block shapes; E2's level collisions may move them to world space). */
public class VoxelShape {
    private final List<AABB> boxes;

    public VoxelShape(List<AABB> boxes) { this.boxes = List.copyOf(boxes); }

    /** toAabbs */
    public List<AABB> m_83299_() { return boxes; }
    /** isEmpty */
    public boolean m_83281_() { return boxes.isEmpty(); }
    /** bounds: the box around every part */
    public AABB m_83215_() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape");
        double x1 = Double.POSITIVE_INFINITY, y1 = x1, z1 = x1, x2 = Double.NEGATIVE_INFINITY, y2 = x2, z2 = x2;
        for (AABB b : boxes) {
            x1 = Math.min(x1, b.f_82288_); y1 = Math.min(y1, b.f_82289_); z1 = Math.min(z1, b.f_82290_);
            x2 = Math.max(x2, b.f_82291_); y2 = Math.max(y2, b.f_82292_); z2 = Math.max(z2, b.f_82293_);
        }
        return new AABB(x1, y1, z1, x2, y2, z2);
    }
    /** move(x, y, z) */
    public VoxelShape m_83216_(double x, double y, double z) {
        List<AABB> moved = new ArrayList<>();
        for (AABB b : boxes) moved.add(b.m_82386_(x, y, z));
        return new VoxelShape(moved);
    }
}
