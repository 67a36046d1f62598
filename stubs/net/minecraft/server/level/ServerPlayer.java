// Stand-in for the host's net.minecraft.server.level.ServerPlayer (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.server.level;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
}
