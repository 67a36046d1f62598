// Stand-in for the host's net.minecraft.network.protocol.Packet (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.network.protocol;

/** A game packet for a listener of type T; in-process, it is only a value. */
public interface Packet<T extends net.minecraft.network.PacketListener> {
}
