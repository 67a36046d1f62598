package com.zallazo.client.renderer;

import com.zallazo.client.model.BallModel;
import com.zallazo.entity.SoccerBallEntity;
import com.zallazo.match.BallType;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.joml.Quaternionf;

public class SoccerBallRenderer extends EntityRenderer<SoccerBallEntity> {

    /** Per-ball-type texture lookup. */
    private static final Map<BallType, ResourceLocation> TEXTURES = new EnumMap<>(BallType.class);
    static {
        // Filled once at class load for every BallType, so m_5478_ finds an entry for any non-null
        // type. A texture name "x" gives zallazo:textures/entity/x_ball.png.
        for (BallType t : BallType.values()) {
            // All types share the zallazo namespace + an "<type>_ball.png"
            // filename. New types land here automatically.
            TEXTURES.put(t, new ResourceLocation("zallazo",
                    "textures/entity/" + t.getTextureName() + "_ball.png"));
        }
    }

    private final BallModel model;

    public SoccerBallRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.model = new BallModel();
        this.f_114477_ = 0.20F;
    }

    @Override
    public void m_7392_(SoccerBallEntity entity, float yaw, float partialTick,
                        PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        ResourceLocation tex = m_5478_(entity);

        poseStack.m_85836_();

        // Lift the ball by its scaled radius so it rests on the ground.
        poseStack.m_85837_(0.0D, SoccerBallEntity.BALL_RADIUS, 0.0D);

        float yawRad = (float) Math.toRadians(entity.getVisualYaw());
        float rollRad = (float) Math.toRadians(entity.getVisualRoll(partialTick));
        // axisX and axisZ both come from yawRad and the y component is 0, so the roll axis always
        // lies in the horizontal plane.
        float axisX = Mth.m_14089_(yawRad);
        float axisZ = -Mth.m_14031_(yawRad);
        poseStack.m_252781_(new Quaternionf().setAngleAxis(rollRad, axisX, 0f, axisZ));

        // 0.44 × NATIVE_RADIUS 0.5 = 0.22, the lift applied above, so the two values must change
        // together.
        float ballScale = 0.44F;
        poseStack.m_85841_(ballScale, ballScale, ballScale);

        VertexConsumer buffer = buffers.m_6299_(RenderType.m_110458_(tex));
        model.m_7695_(poseStack, buffer, packedLight, OverlayTexture.f_118083_,
                1f, 1f, 1f, 1f);

        poseStack.m_85849_();
        super.m_7392_(entity, yaw, partialTick, poseStack, buffers, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(SoccerBallEntity entity) {
        return TEXTURES.get(entity.getBallType());
    }
}
