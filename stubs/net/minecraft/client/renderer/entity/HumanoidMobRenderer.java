// Stand-in for the host's net.minecraft.client.renderer.entity.HumanoidMobRenderer (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.client.renderer.entity;

public abstract class HumanoidMobRenderer<T extends net.minecraft.world.entity.Mob, M extends net.minecraft.client.model.HumanoidModel<T>> extends MobRenderer<T, M> {
    public HumanoidMobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context, model, shadowRadius);
    }
}
