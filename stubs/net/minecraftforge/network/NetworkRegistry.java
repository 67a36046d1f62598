// Stand-in for the host's net.minecraftforge.network.NetworkRegistry (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.network;

public class NetworkRegistry {
    public static class ChannelBuilder {
    }
}
