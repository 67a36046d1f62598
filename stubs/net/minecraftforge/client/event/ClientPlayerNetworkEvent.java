// Stand-in for the host's net.minecraftforge.client.event.ClientPlayerNetworkEvent (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.client.event;

import net.minecraft.client.player.LocalPlayer;

public class ClientPlayerNetworkEvent extends net.minecraftforge.eventbus.api.Event {
    private final LocalPlayer player;

    public ClientPlayerNetworkEvent(LocalPlayer player) { this.player = player; }

    public LocalPlayer getPlayer() { return player; }

    /** The local player has joined the world. */
    public static class LoggingIn extends ClientPlayerNetworkEvent {
        public LoggingIn(LocalPlayer player) { super(player); }
    }
}
