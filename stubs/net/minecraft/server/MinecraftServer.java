// Stand-in for the host's net.minecraft.server.MinecraftServer (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.server;

public class MinecraftServer {
}
