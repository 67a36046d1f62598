// Stand-in for the host's net.minecraft.server.players.PlayerList (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    /** Host helper: a player joins. */
    public void add(ServerPlayer player) { players.add(player); }

    /** getPlayers. */
    public List<ServerPlayer> m_11314_() { return players; }

    /** getPlayer(UUID). */
    public ServerPlayer m_11259_(UUID id) {
        for (ServerPlayer p : players) if (p.m_20148_().equals(id)) return p;
        return null;
    }
}
