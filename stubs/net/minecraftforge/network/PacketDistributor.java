// Stand-in for the host's net.minecraftforge.network.PacketDistributor (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

import java.util.function.Supplier;

public class PacketDistributor<T> {
    /** One player. */
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();

    public PacketTarget with(Supplier<T> target) {
        return new PacketTarget(() -> (ServerPlayer) target.get());
    }

    public static class PacketTarget {
        private final Supplier<ServerPlayer> player;

        PacketTarget(Supplier<ServerPlayer> player) {
            this.player = player;
        }

        public ServerPlayer player() {
            return player.get();
        }
    }
}
