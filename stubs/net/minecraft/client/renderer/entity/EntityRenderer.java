// Stand-in for the host's net.minecraft.client.renderer.entity.EntityRenderer (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.client.renderer.entity;

public abstract class EntityRenderer<T extends net.minecraft.world.entity.Entity> {
}
