// Stand-in for the host's net.minecraft.server.players.PlayerList (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.server.players;

public class PlayerList {
}
