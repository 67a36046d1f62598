// Stand-in for the host's net.minecraft.client.renderer.entity.LivingEntityRenderer (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.client.renderer.entity;

public abstract class LivingEntityRenderer<T extends net.minecraft.world.entity.LivingEntity, M extends net.minecraft.client.model.EntityModel<T>> extends EntityRenderer<T> {
}
