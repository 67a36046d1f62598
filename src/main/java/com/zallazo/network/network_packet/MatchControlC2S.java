/*
 * Carries one admin match action (start, pause, resume or reset) plus a duration that only start
 * uses. On the server the sender must pass the m_20310_(2) check, and the action is then applied
 * to the match manager. Every recognised action ends with a state broadcast. Start also spawns
 * NPCs and reports team sizes and the referee status to the sender.
 */
package com.zallazo.network.network_packet;

import com.zallazo.match.MatchManager;
import com.zallazo.match.MatchState;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Control de partido solicitado por el administrador. */
public class MatchControlC2S {

    public static final byte ACTION_START = 0;
    public static final byte ACTION_PAUSE = 1;
    public static final byte ACTION_RESUME = 2;
    public static final byte ACTION_RESET = 3;

    private final byte action;
    /** Solo se usa con {@link #ACTION_START}: duración en segundos; si no es positiva se usa la configurada. */
    private final int durationSeconds;

    public MatchControlC2S(byte action, int durationSeconds) {
        this.action = action;
        this.durationSeconds = durationSeconds;
    }

    public MatchControlC2S(FriendlyByteBuf buf) {
        this.action = buf.readByte();
        this.durationSeconds = buf.readInt();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeByte(action);
        buf.writeInt(durationSeconds);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context c = ctx.get();
        c.enqueueWork(() -> {
            ServerPlayer sender = c.getSender();
            if (sender == null || !sender.m_20310_(2)) return;
            ServerLevel level = (ServerLevel) sender.m_9236_();
            MatchManager manager = MatchManager.get(level);
            switch (action) {
                case ACTION_START -> {
                    // A duration of 0 or -5 falls back to getConfiguredDuration(), while 300
                    // starts a 300-second match.
                    manager.start(durationSeconds > 0 ? durationSeconds : manager.getConfiguredDuration());
                    // NPCs are populated only when start actually left the match RUNNING. A start
                    // that ends in any other state spawns nothing and sends no message.
                    if (manager.getState() == MatchState.RUNNING) {
                        announcePopulation(sender, manager.populateNpcs(level, sender.f_8924_));
                    }
                }
                case ACTION_PAUSE -> manager.pause();
                case ACTION_RESUME -> manager.resume();
                case ACTION_RESET -> {
                    // Spawned NPCs are cleared while the manager still holds its pre-reset state,
                    // and only then is the state reset.
                    manager.clearNpcs(level);
                    manager.reset();
                }
                // An unknown action byte returns early, so nothing is broadcast.
                default -> {
                    return;
                }
            }
            manager.broadcast(sender.f_8924_);
        });
        c.setPacketHandled(true);
    }

    private static void announcePopulation(ServerPlayer to, MatchManager.PopulateResult result) {
        Component refState = Component.m_237115_(result.referee()
                ? "message.zallazo.referee_present" : "message.zallazo.referee_missing");
        // Each side's count adds bots and real players, so 3 red bots and 2 red players show as 5.
        to.m_213846_(Component.m_237110_("message.zallazo.teams_ready",
                result.redBots() + result.redPlayers(), result.blueBots() + result.bluePlayers(),
                refState).m_130940_(ChatFormatting.GREEN));
    }
}
