// Stand-in for the host's net.minecraft.world.entity.EntityType (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.entity;

public class EntityType<T extends Entity> {
}
