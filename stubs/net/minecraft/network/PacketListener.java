// Stand-in for the host's net.minecraft.network.PacketListener (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.network;

public interface PacketListener {
}
