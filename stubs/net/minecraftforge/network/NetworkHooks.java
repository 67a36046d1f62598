// Stand-in for the host's net.minecraftforge.network.NetworkHooks (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;

public class NetworkHooks {
    /** The packet that tells a client to add the entity; nothing is sent in this stand-in. */
    public record SpawnEntityPacket(Entity entity) implements Packet<ClientGamePacketListener> {
    }

    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
        return new SpawnEntityPacket(entity);
    }
}
