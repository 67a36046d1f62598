// Stand-in for the host's net.minecraftforge.event.TickEvent (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.event;

public class TickEvent extends net.minecraftforge.eventbus.api.Event {
    public enum Phase { START, END }

    public static class ServerTickEvent extends TickEvent {
    }

    public static class ClientTickEvent extends TickEvent {
    }
}
