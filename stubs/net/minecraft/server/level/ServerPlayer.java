// Stand-in for the host's net.minecraft.server.level.ServerPlayer (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

/** A player on the server; keeps the chat and action-bar lines it receives for reading. */
public class ServerPlayer extends Player {
    /** server */
    public final MinecraftServer f_8924_;
    public int permissionLevel;
    public final List<Component> receivedChat = new ArrayList<>();
    public final List<Component> receivedActionBar = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.f_8924_ = server;
    }

    /** hasPermissions */
    public boolean m_20310_(int level) { return permissionLevel >= level; }

    /** sendSystemMessage */
    public void m_213846_(Component message) { receivedChat.add(message); }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        (actionBar ? receivedActionBar : receivedChat).add(message);
    }

    /** createCommandSourceStack */
    public CommandSourceStack m_20203_() { return new CommandSourceStack(this, permissionLevel); }
}
