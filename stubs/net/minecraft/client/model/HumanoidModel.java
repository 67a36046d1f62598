// Stand-in for the host's net.minecraft.client.model.HumanoidModel (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.model.geom.ModelPart;

public class HumanoidModel<T extends net.minecraft.world.entity.LivingEntity> extends EntityModel<T> {
    public final ModelPart f_102808_, f_102809_, f_102810_, f_102811_, f_102812_, f_102813_, f_102814_;

    public HumanoidModel(ModelPart root) {
        f_102808_ = root.m_171324_("head");
        f_102809_ = root.m_171324_("hat");
        f_102810_ = root.m_171324_("body");
        f_102811_ = root.m_171324_("right_arm");
        f_102812_ = root.m_171324_("left_arm");
        f_102813_ = root.m_171324_("right_leg");
        f_102814_ = root.m_171324_("left_leg");
    }

    /** Host helper: the humanoid part tree (head, hat, body, arms, legs), cubes grown by grow pixels. */
    public static ModelPart mesh(float grow) {
        Map<String, ModelPart> parts = new LinkedHashMap<>();
        parts.put("head", part(grow, 0, 0, 0, -4, -8, -4, 8, 8, 8));
        parts.put("hat", part(grow + 0.5f, 0, 0, 0, -4, -8, -4, 8, 8, 8));
        parts.put("body", part(grow, 0, 0, 0, -4, 0, -2, 8, 12, 4));
        parts.put("right_arm", part(grow, -5, 2, 0, -3, -2, -2, 4, 12, 4));
        parts.put("left_arm", part(grow, 5, 2, 0, -1, -2, -2, 4, 12, 4));
        parts.put("right_leg", part(grow, -1.9f, 12, 0, -2, 0, -2, 4, 12, 4));
        parts.put("left_leg", part(grow, 1.9f, 12, 0, -2, 0, -2, 4, 12, 4));
        return new ModelPart(List.of(), parts);
    }

    private static ModelPart part(float g, float px, float py, float pz, float x, float y, float z, float w, float h, float d) {
        ModelPart p = new ModelPart(List.of(new float[]{x - g, y - g, z - g, x + w + g, y + h + g, z + d + g}), Map.of());
        p.f_104200_ = px; p.f_104201_ = py; p.f_104202_ = pz;
        return p;
    }

    private List<ModelPart> parts() {
        return List.of(f_102808_, f_102809_, f_102810_, f_102811_, f_102812_, f_102813_, f_102814_);
    }

    /** Plain pose: head follows the look, arms and legs swing opposite each other with the walk. */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Unlike the host's setupAnim, this ignores ageInTicks and the entity, so there is no idle
        // arm bob, crouch, arm pose or attack swing. The swing is also plain cos(limbSwing) times
        // the amount, without the host's speed and scale factors.
        for (ModelPart p : parts()) { p.f_104203_ = 0; p.f_104204_ = 0; p.f_104205_ = 0; }
        f_102808_.f_104204_ = netHeadYaw * (float) Math.PI / 180f;
        f_102808_.f_104203_ = headPitch * (float) Math.PI / 180f;
        f_102809_.m_104315_(f_102808_);
        float swing = (float) Math.cos(limbSwing) * limbSwingAmount;
        f_102811_.f_104203_ = -swing;
        f_102812_.f_104203_ = swing;
        f_102813_.f_104203_ = swing;
        f_102814_.f_104203_ = -swing;
    }

    @Override
    public void m_7695_(PoseStack ps, VertexConsumer vc, int light, int overlay, float r, float g, float b, float a) {
        for (ModelPart p : parts()) p.m_104306_(ps, vc, light, overlay, r, g, b, a);
    }

    /** copyPropertiesTo: gives another humanoid model this one's pose. */
    public void m_102872_(HumanoidModel<T> other) {
        // Copies only the part poses; the host's copyPropertiesTo also carries over young,
        // crouching, riding and the arm poses.
        List<ModelPart> mine = parts(), theirs = other.parts();
        for (int i = 0; i < mine.size(); i++) theirs.get(i).m_104315_(mine.get(i));
    }

    /** setAllVisible. */
    public void m_8009_(boolean visible) {
        for (ModelPart p : parts()) p.f_104207_ = visible;
    }
}
