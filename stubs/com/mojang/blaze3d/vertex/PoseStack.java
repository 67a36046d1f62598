// Stand-in for the host's com.mojang.blaze3d.vertex.PoseStack (not the real code): a plain version of what ZallaZo calls.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> stack = new ArrayDeque<>(java.util.List.of(new Pose(new Matrix4f(), new Matrix3f())));

    public void m_85836_() { stack.push(new Pose(new Matrix4f(last().pose), new Matrix3f(last().normal))); }

    public void m_85849_() { stack.pop(); }

    public void m_85837_(double x, double y, double z) { last().pose.translate((float) x, (float) y, (float) z); }

    /**
     * For a scale that differs per axis, this stub puts the plain reciprocals 1/x, 1/y, 1/z on the
     * normal matrix; the game's PoseStack also multiplies them by the inverse cube root of their
     * product.
     */
    public void m_85841_(float x, float y, float z) {
        last().pose.scale(x, y, z);
        if (x == y && y == z) { if (x < 0) last().normal.scale(-1); }
        else last().normal.scale(1 / x, 1 / y, 1 / z);
    }

    public void m_252781_(Quaternionf q) { last().pose.rotate(q); last().normal.rotate(q); }

    public Pose m_85850_() { return last(); }

    private Pose last() { return stack.peek(); }

    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) { this.pose = pose; this.normal = normal; }

        public Matrix4f m_252922_() { return pose; }

        public Matrix3f m_252943_() { return normal; }
    }
}
