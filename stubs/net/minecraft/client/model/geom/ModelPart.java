// Stand-in for the host's net.minecraft.client.model.geom.ModelPart (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import java.util.Map;
import org.joml.Quaternionf;

public class ModelPart {
    /** Pivot x, y, z in model pixels (1/16 block). */
    public float f_104200_, f_104201_, f_104202_;
    /** Rotations xRot, yRot, zRot in radians. */
    public float f_104203_, f_104204_, f_104205_;
    public boolean f_104207_ = true;
    /** Boxes {minX, minY, minZ, maxX, maxY, maxZ} in model pixels, relative to the pivot. */
    public final List<float[]> cubes;
    public final Map<String, ModelPart> children;

    public ModelPart(List<float[]> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public ModelPart m_171324_(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new java.util.NoSuchElementException("Can't find part " + name);
        return part;
    }

    public void m_104315_(ModelPart other) {
        f_104203_ = other.f_104203_; f_104204_ = other.f_104204_; f_104205_ = other.f_104205_;
        f_104200_ = other.f_104200_; f_104201_ = other.f_104201_; f_104202_ = other.f_104202_;
    }

    public void m_104306_(PoseStack ps, VertexConsumer vc, int light, int overlay, float r, float g, float b, float a) {
        if (!f_104207_) return;
        ps.m_85836_();
        ps.m_85837_(f_104200_ / 16f, f_104201_ / 16f, f_104202_ / 16f);
        ps.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
        PoseStack.Pose pose = ps.m_85850_();
        for (float[] c : cubes) {
            // Six faces: for each axis the min and max side, each a quad over the other two axes.
            for (int axis = 0; axis < 3; axis++) {
                for (int side = 0; side < 2; side++) {
                    int u = (axis + 1) % 3, v = (axis + 2) % 3;
                    float[] n = new float[3];
                    n[axis] = side == 0 ? -1 : 1;
                    for (int k = 0; k < 4; k++) {
                        int du = (k == 1 || k == 2) ? 1 : 0, dv = k >= 2 ? 1 : 0;
                        float[] p = new float[3];
                        p[axis] = c[axis + 3 * side];
                        p[u] = c[u + 3 * du];
                        p[v] = c[v + 3 * dv];
                        vc.m_252986_(pose.m_252922_(), p[0] / 16f, p[1] / 16f, p[2] / 16f).m_85950_(r, g, b, a)
                                .m_7421_(du, dv).m_86008_(overlay).m_85969_(light)
                                .m_252939_(pose.m_252943_(), n[0], n[1], n[2]).m_5752_();
                    }
                }
            }
        }
        for (ModelPart child : children.values()) child.m_104306_(ps, vc, light, overlay, r, g, b, a);
        ps.m_85849_();
    }
}
