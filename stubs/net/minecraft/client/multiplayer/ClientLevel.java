// Stand-in for the host's net.minecraft.client.multiplayer.ClientLevel (not the real code): the client's view of the one world.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

/** Sees the server level's blocks, block entities and entities, with isClientSide true. */
public class ClientLevel extends Level {
    public ClientLevel(Level server) { super(true, server); }
}
