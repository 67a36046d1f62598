// Stand-in for the host's net.minecraft.client.model.EntityModel (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.function.Function;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public abstract class EntityModel<T extends net.minecraft.world.entity.Entity> {
    private final Function<ResourceLocation, RenderType> renderType;

    protected EntityModel() { this(RenderType::m_110458_); }

    protected EntityModel(Function<ResourceLocation, RenderType> renderType) { this.renderType = renderType; }

    /** The render type this model draws with for a texture. */
    public RenderType m_103119_(ResourceLocation texture) { return renderType.apply(texture); }

    /** setupAnim: poses the parts for this frame. */
    public abstract void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch);

    /** renderToBuffer: emits the model's vertices. */
    public abstract void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                                 float red, float green, float blue, float alpha);
}
