// Stand-in for the host's net.minecraft.client.renderer.entity.LivingEntityRenderer (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import org.joml.Quaternionf;

public abstract class LivingEntityRenderer<T extends net.minecraft.world.entity.LivingEntity, M extends EntityModel<T>>
        extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    protected M f_115290_;
    public final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        f_115290_ = model;
        f_114477_ = shadowRadius;
    }

    /** addLayer. */
    public final boolean m_115326_(RenderLayer<T, M> layer) { return f_115291_.add(layer); }

    @Override
    public M m_7200_() { return f_115290_; }

    /** Turns to the yaw, flips the model (its y points down, in pixels) onto the feet, poses it, draws it and its layers.
     *  The stand-in keeps no walk animation or head turn, so those inputs are 0. */
    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack ps, MultiBufferSource buffers, int light) {
        ps.m_85836_();
        ps.m_252781_(new Quaternionf().rotationY((float) Math.toRadians(180f - yaw)));
        ps.m_85841_(-1f, -1f, 1f);
        ps.m_85837_(0, -1.501, 0);
        float age = entity.f_19797_ + partialTick;
        f_115290_.m_6973_(entity, 0f, 0f, age, 0f, 0f);
        f_115290_.m_7695_(ps, buffers.m_6299_(f_115290_.m_103119_(m_5478_(entity))), light, OverlayTexture.f_118083_, 1f, 1f, 1f, 1f);
        for (RenderLayer<T, M> layer : f_115291_) layer.m_6494_(ps, buffers, light, entity, 0f, 0f, partialTick, age, 0f, 0f);
        ps.m_85849_();
        super.m_7392_(entity, yaw, partialTick, ps, buffers, light);
    }
}
