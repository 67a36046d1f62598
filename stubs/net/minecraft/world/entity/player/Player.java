// Stand-in for the host's net.minecraft.world.entity.player.Player (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.entity.player;

public abstract class Player extends net.minecraft.world.entity.LivingEntity {
}
