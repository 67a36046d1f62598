// Stand-in for the host's net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.client.renderer.entity.layers;

public class HumanoidArmorLayer<T extends net.minecraft.world.entity.LivingEntity, M extends net.minecraft.client.model.HumanoidModel<T>, A extends net.minecraft.client.model.HumanoidModel<T>> extends RenderLayer<T, M> {
}
