// Stand-in for the host's net.minecraft.client.player.LocalPlayer (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.client.player;

public class LocalPlayer extends net.minecraft.server.level.ServerPlayer {
}
