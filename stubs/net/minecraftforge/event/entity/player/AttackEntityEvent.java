// Stand-in for the host's net.minecraftforge.event.entity.player.AttackEntityEvent (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.event.entity.player;

public class AttackEntityEvent extends PlayerEvent {
}
