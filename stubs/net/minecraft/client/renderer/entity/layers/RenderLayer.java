// Stand-in for the host's net.minecraft.client.renderer.entity.layers.RenderLayer (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;

public abstract class RenderLayer<T extends net.minecraft.world.entity.Entity, M extends EntityModel<T>> {
    private final RenderLayerParent<T, M> parent;

    public RenderLayer(RenderLayerParent<T, M> parent) { this.parent = parent; }

    /** getParentModel. */
    public M m_117386_() { return parent.m_7200_(); }

    /** render, after the parent model, in the parent's model space. */
    public abstract void m_6494_(PoseStack ps, MultiBufferSource buffers, int light, T entity, float limbSwing,
                                 float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch);
}
