// Stand-in for the host's net.minecraftforge.network.NetworkEvent (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.network;

public class NetworkEvent {
    public static class Context {
    }
}
