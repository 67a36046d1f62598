// Stand-in for the host's net.minecraftforge.event.entity.player.PlayerInteractEvent (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.event.entity.player;

public class PlayerInteractEvent extends PlayerEvent {
    public static class EntityInteract extends PlayerInteractEvent {
    }
}
