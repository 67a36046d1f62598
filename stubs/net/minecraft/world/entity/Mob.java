// Stand-in for the host's net.minecraft.world.entity.Mob (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.entity;

public abstract class Mob extends LivingEntity {
}
