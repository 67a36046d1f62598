// Stand-in for the host's net.minecraft.commands.CommandSourceStack (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

import java.util.function.Supplier;

public class CommandSourceStack implements SharedSuggestionProvider {
    private final ServerPlayer player;
    private final ServerLevel level;
    private final MinecraftServer server;
    private final int permissionLevel;

    /** player may be null (a console source); its lines then go to standard output. */
    public CommandSourceStack(ServerPlayer player, ServerLevel level, MinecraftServer server, int permissionLevel) {
        this.player = player;
        this.level = level;
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    /** A player's source: its level and server, the given permission level. */
    public CommandSourceStack(ServerPlayer player, int permissionLevel) {
        this(player, (ServerLevel) player.m_9236_(), player.f_8924_, permissionLevel);
    }

    /** getPlayerOrException */
    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    /** getLevel */
    public ServerLevel m_81372_() {
        return level;
    }

    /** getServer */
    public MinecraftServer m_81377_() {
        return server;
    }

    /** hasPermission */
    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    /** sendFailure: the line in red. */
    public void m_81352_(Component message) {
        MutableComponent red = message instanceof MutableComponent m ? m : Component.m_237113_(message.getString());
        send(red.m_130940_(ChatFormatting.RED));
    }

    /** sendSuccess; the flag (tell other operators too) is not used by this one-player stand-in. */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        send(message.get());
    }

    private void send(Component line) {
        if (player != null) player.m_213846_(line);
        else System.out.println(line.getString());
    }
}
