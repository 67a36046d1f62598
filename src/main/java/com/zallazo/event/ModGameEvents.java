package com.zallazo.event;

import com.zallazo.entity.SoccerBallEntity;
import com.zallazo.match.MatchManager;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Server/game event handlers for soccer interactions:
 * kicking, picking up and trapping the ball, the match tick,
 * login sync and command registration.
 */
public class ModGameEvents {

    // ── Foot-strike kick ─────────────────────────────────────────────────────
    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        if (!(event.getTarget() instanceof SoccerBallEntity ball)) return;

        event.setCanceled(true);  // prevent normal melee damage
        Player player = event.getEntity();
        // Power follows the attack charge, boosted while sprinting
        float power = player.m_36403_(0.0F);
        // Reset the player's attack charge as a normal swing would.
        player.m_36334_();
        // Cancelling and the charge reset already happened, so an ignored hit still does no damage
        // and still spends the charge.
        if (player.m_9236_().f_46443_ || ball.getKickCooldown() > 0) return;

        // For example, a full charge of 1.0 while sprinting gives a kick power of 1.4.
        if (player.m_20142_()) power *= 1.4F;

        ball.kick(player, power);
        player.m_6674_(InteractionHand.MAIN_HAND);
    }

    // ── Catch / pick-up ──────────────────────────────────────────────────────
    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (!(event.getTarget() instanceof SoccerBallEntity ball)) return;
        // The event fires once per hand. Reacting only to the main hand keeps one right-click from
        // being handled twice.
        if (event.getHand() != InteractionHand.MAIN_HAND) return;

        event.setCanceled(true);
        Player player = event.getEntity();
        if (player.m_9236_().f_46443_) return;

        if (player.m_6144_()) {
            // Sneaking → pick up the ball
            ball.pickUp(player);
        } else {
            // Right-click → soft touch / trap
            ball.softTouch(player);
            player.m_6674_(InteractionHand.MAIN_HAND);
        }
    }

    // ── Server tick: drive MatchManager ──────────────────────────────────────
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Drives the match once per server tick, in the END phase only.
        if (event.phase != TickEvent.Phase.END) return;
        if (event.getServer() == null) return;

        // Matches are ticked only through the overworld's manager, the same one the commands use.
        ServerLevel overworld = event.getServer().m_129880_(Level.f_46428_);
        if (overworld != null) {
            MatchManager.get(overworld).serverTick(event.getServer());
        }
    }

    // ── Sync match data to player on login ──────────────────────────────────
    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            MatchManager.get((ServerLevel) sp.m_9236_()).syncToPlayer(sp);
        }
    }

    // ── Register commands ────────────────────────────────────────────────────
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        ZallaZoCommand.register(event.getDispatcher());
    }
}
