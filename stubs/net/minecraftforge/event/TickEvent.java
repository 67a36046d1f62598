// Stand-in for the host's net.minecraftforge.event.TickEvent (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.event;

public class TickEvent extends net.minecraftforge.eventbus.api.Event {
    public enum Phase { START, END }

    public final Phase phase;

    public TickEvent(Phase phase) { this.phase = phase; }

    public static class ServerTickEvent extends TickEvent {
        private final net.minecraft.server.MinecraftServer server;

        public ServerTickEvent(Phase phase, net.minecraft.server.MinecraftServer server) {
            super(phase);
            this.server = server;
        }

        public net.minecraft.server.MinecraftServer getServer() { return server; }
    }

    public static class ClientTickEvent extends TickEvent {
        public ClientTickEvent(Phase phase) { super(phase); }
    }
}
