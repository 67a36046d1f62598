// Stand-in for the host's net.minecraftforge.event.entity.player.PlayerEvent (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.event.entity.player;

public class PlayerEvent extends net.minecraftforge.eventbus.api.Event {
    public static class PlayerLoggedInEvent extends PlayerEvent {
    }
}
