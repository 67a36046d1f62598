// Stand-in for the host's net.minecraft.client.renderer.entity.EntityRenderer (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;

public abstract class EntityRenderer<T extends net.minecraft.world.entity.Entity> {
    /** Shadow radius in blocks. */
    protected float f_114477_;

    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    public float shadowRadius() { return f_114477_; }

    /** render: the base draws nothing (no name tags in the stand-in). */
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
    }

    /** getTextureLocation. */
    public abstract ResourceLocation m_5478_(T entity);
}
