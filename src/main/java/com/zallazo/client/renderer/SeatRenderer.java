/*
 * Draws a seat entity as nothing: the draw override is empty, the inherited radius field is
 * zeroed, and the texture lookup returns a fixed vanilla path.
 */
package com.zallazo.client.renderer;

import com.zallazo.entity.SeatEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

/**
 * Seats are intentionally invisible. Rendering nothing keeps the seat
 * around without a missing-texture placeholder.
 */
public class SeatRenderer extends EntityRenderer<SeatEntity> {

    public SeatRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        // Zero here, against 0.20 for the ball renderer, so the seat casts no ground shadow.
        this.f_114477_ = 0f;
    }

    @Override
    public void m_7392_(SeatEntity entity, float yaw, float partialTick, PoseStack ps,
                        MultiBufferSource buffers, int packedLight) {
        // no-op
    }

    @Override
    public ResourceLocation m_5478_(SeatEntity entity) {
        // Non-null for any seat, though the empty draw method never binds it.
        return new ResourceLocation("minecraft", "textures/misc/white.png");
    }
}
