// Stand-in for the host's net.minecraft.client.player.LocalPlayer (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.client.player;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

/** The local player: one object for both sides (it extends ServerPlayer in this stand-in). */
public class LocalPlayer extends net.minecraft.server.level.ServerPlayer {
    public LocalPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(server, level, name);
    }
}
