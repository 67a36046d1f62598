// Stand-in for the host's net.minecraft.server.level.ServerLevel (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.server.level;

public class ServerLevel extends net.minecraft.world.level.Level {
}
