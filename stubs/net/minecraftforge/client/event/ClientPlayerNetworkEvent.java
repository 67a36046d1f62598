// Stand-in for the host's net.minecraftforge.client.event.ClientPlayerNetworkEvent (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.client.event;

public class ClientPlayerNetworkEvent extends net.minecraftforge.eventbus.api.Event {
    public static class LoggingIn extends ClientPlayerNetworkEvent {
    }
}
