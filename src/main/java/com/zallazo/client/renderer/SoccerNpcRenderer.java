/*
 * Renders the soccer NPC through the humanoid mob renderer, using NpcPlayerModel for the body and
 * for both armour layers, and gives every NPC the default player skin.
 */
package com.zallazo.client.renderer;

import com.zallazo.client.model.NpcPlayerModel;
import com.zallazo.entity.SoccerNpcEntity;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;

public class SoccerNpcRenderer extends HumanoidMobRenderer<SoccerNpcEntity, NpcPlayerModel> {

    public SoccerNpcRenderer(EntityRendererProvider.Context ctx) {
        // The 0.5 is the shadow radius passed to the parent renderer.
        super(ctx, new NpcPlayerModel(ctx.m_174023_(ModelLayers.f_171162_)), 0.5F);

        // Attach the vanilla armor layer so the NPC can show worn armour,
        // using inner and outer armour models built on NpcPlayerModel.
        var innerArmor = new NpcPlayerModel(ctx.m_174023_(ModelLayers.f_171164_));
        var outerArmor = new NpcPlayerModel(ctx.m_174023_(ModelLayers.f_171165_));
        // Both armour models are NpcPlayerModel instances, so the layer's armour models have the
        // same parts as the posed body model.
        this.m_115326_(new HumanoidArmorLayer<>(this, innerArmor, outerArmor,
                ctx.m_266367_()));
    }

    @Override
    public ResourceLocation m_5478_(SoccerNpcEntity entity) {
        // Every NPC gets the same skin, whatever the entity's state.
        return DefaultPlayerSkin.m_118626_();
    }
}
