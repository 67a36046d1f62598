// Stand-in for the host's net.minecraft.client.model.HumanoidModel (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.client.model;

public class HumanoidModel<T extends net.minecraft.world.entity.LivingEntity> extends EntityModel<T> {
}
