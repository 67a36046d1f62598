// Stand-in for the host's net.minecraft.network.protocol.Packet (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.network.protocol;

public interface Packet<T extends net.minecraft.network.PacketListener> {
}
