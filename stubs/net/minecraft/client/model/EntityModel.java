// Stand-in for the host's net.minecraft.client.model.EntityModel (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.client.model;

public abstract class EntityModel<T extends net.minecraft.world.entity.Entity> {
}
