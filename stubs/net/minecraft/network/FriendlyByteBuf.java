// Stand-in for the host's net.minecraft.network.FriendlyByteBuf (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.network;

public class FriendlyByteBuf {
}
