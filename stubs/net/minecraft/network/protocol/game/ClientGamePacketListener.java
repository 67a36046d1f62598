// Stand-in for the host's net.minecraft.network.protocol.game.ClientGamePacketListener (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener extends net.minecraft.network.PacketListener {
}
