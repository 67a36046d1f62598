package com.zallazo.client.model;

import com.zallazo.entity.SoccerBallEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;

/**
 * A spherical ball model with proper UV mapping.
 * <p>
 * The ball is rendered as a UV-sphere: UVs map to longitude/latitude so
 * each point on the surface samples its own place in the texture.
 * <p>
 * The mesh is emitted on every render call as small quads, one per
 * latitude ring and longitude sector.
 */
public class BallModel extends EntityModel<SoccerBallEntity> {

    /** Native radius of the sphere in block-space units. */
    public static final float NATIVE_RADIUS = 0.5F;

    /**
     * 20 rings of π/20 (9°) each run from pole to pole, and 32 sectors of 11.25° go round, giving
     * 640 quads and 2,560 vertices on every render call.
     */
    private static final int LATITUDE_RINGS = 20;
    private static final int LONGITUDE_SECTORS = 32;

    public BallModel() {
        // SoccerBallRenderer gets its buffer from the same RenderType method, so change both
        // together.
        super(RenderType::m_110458_);
    }

    @Override
    public void m_6973_(SoccerBallEntity entity, float limbSwing, float limbSwingAmount,
                                 float ageInTicks, float netHeadYaw, float headPitch) {
        // no-op — balls have no articulated parts
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer,
                               int packedLight, int packedOverlay,
                               float red, float green, float blue, float alpha) {
        PoseStack.Pose pose = poseStack.m_85850_();

        for (int lat = 0; lat < LATITUDE_RINGS; lat++) {
            // theta runs from -π/2 at lat 0 to π/2 at lat 20, so v = 0 falls on the pole where ny
            // = -1.
            float theta0 = (float) (-Math.PI / 2 + Math.PI * lat / LATITUDE_RINGS);
            float theta1 = (float) (-Math.PI / 2 + Math.PI * (lat + 1) / LATITUDE_RINGS);
            float v0 = (float) lat / LATITUDE_RINGS;
            float v1 = (float) (lat + 1) / LATITUDE_RINGS;

            for (int lon = 0; lon < LONGITUDE_SECTORS; lon++) {
                float phi0 = (float) (2 * Math.PI * lon / LONGITUDE_SECTORS);
                float phi1 = (float) (2 * Math.PI * (lon + 1) / LONGITUDE_SECTORS);
                // The last sector ends at u = 1 and phi = 2π, the same point as u = 0, so the seam
                // gets its own vertices and the texture does not wrap.
                float u0 = (float) lon / LONGITUDE_SECTORS;
                float u1 = (float) (lon + 1) / LONGITUDE_SECTORS;

                // Four corners of this tile
                emitVertex(pose, buffer, packedLight, red, green, blue, alpha,
                        theta0, phi0, u0, v0);
                // Every tile lists its corners in the same turn (phi0 to phi1, then theta0 to
                // theta1), so all tiles share one winding. On the first and last rings cosTheta is
                // 0 at the pole, so two corners coincide and the tile draws as a triangle.
                emitVertex(pose, buffer, packedLight, red, green, blue, alpha,
                        theta0, phi1, u1, v0);
                emitVertex(pose, buffer, packedLight, red, green, blue, alpha,
                        theta1, phi1, u1, v1);
                emitVertex(pose, buffer, packedLight, red, green, blue, alpha,
                        theta1, phi0, u0, v1);
            }
        }
    }

    private void emitVertex(PoseStack.Pose pose, VertexConsumer buffer,
                            int packedLight,
                            float r, float g, float b, float alpha,
                            float theta, float phi, float u, float v) {
        // (nx, ny, nz) has unit length, so it doubles as the normal; only the position is scaled
        // by NATIVE_RADIUS.
        float cosTheta = (float) Math.cos(theta);
        float nx = cosTheta * (float) Math.cos(phi);
        float ny = (float) Math.sin(theta);
        float nz = cosTheta * (float) Math.sin(phi);

        buffer.m_252986_(pose.m_252922_(), nx * NATIVE_RADIUS, ny * NATIVE_RADIUS, nz * NATIVE_RADIUS)
              .m_85950_(r, g, b, alpha)
              .m_7421_(u, v)
              .m_86008_(OverlayTexture.f_118083_)
              .m_85969_(packedLight)
              .m_252939_(pose.m_252943_(), nx, ny, nz)
              .m_5752_();
    }
}
