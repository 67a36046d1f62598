/*
 * Builds the /zallazo command tree and its handlers, each of which changes the shared MatchManager
 * and then broadcasts its state. join is open to every source, while start, pause, resume and
 * reset require the source to pass m_6761_(2). Those four act on the manager of the server level
 * the code stores as overworld, whereas join uses the manager of the calling player's level. Each
 * handler returns 1 when it acts and 0 when it refuses.
 */
package com.zallazo.event;

import com.zallazo.advancement.ModCriteriaTriggers;
import com.zallazo.match.MatchManager;
import com.zallazo.match.MatchState;
import com.zallazo.match.Team;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Locale;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/**
 * Match control commands registered as /zallazo.
 */
public class ZallaZoCommand {

    /**
     * start without an argument runs 300 seconds; with minutes between 1 and 120 it passes minutes
     * times 60, so 90 gives 5400. The team argument is a single word and the suggestions are only
     * hints, so any word reaches joinTeam.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("zallazo")
            .then(Commands.m_82127_("join")
                .then(Commands.m_82129_("team", StringArgumentType.word())
                    .suggests((ctx, builder) -> SharedSuggestionProvider.m_82967_(
                            new String[]{"red", "blue", "spectator"}, builder))
                    .executes(ctx -> joinTeam(ctx.getSource(),
                            StringArgumentType.getString(ctx, "team")))))
            .then(Commands.m_82127_("start")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("minutes", IntegerArgumentType.integer(1, 120))
                    .executes(ctx -> startMatch(ctx.getSource(),
                            IntegerArgumentType.getInteger(ctx, "minutes") * 60)))
                .executes(ctx -> startMatch(ctx.getSource(), 300)))
            .then(Commands.m_82127_("pause")
                .requires(source -> source.m_6761_(2))
                .executes(ctx -> pauseMatch(ctx.getSource())))
            .then(Commands.m_82127_("resume")
                .requires(source -> source.m_6761_(2))
                .executes(ctx -> resumeMatch(ctx.getSource())))
            .then(Commands.m_82127_("reset")
                .requires(source -> source.m_6761_(2))
                .executes(ctx -> resetMatch(ctx.getSource()))));
    }

    /**
     * Upper-casing with Locale.ROOT makes names match the enum case-insensitively, so "Red" gives
     * RED; an unknown name sends an error and returns 0 without changing the match.
     */
    private static int joinTeam(CommandSourceStack source, String teamName)
            throws CommandSyntaxException {
        Team team;
        try {
            team = Team.valueOf(teamName.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            source.m_81352_(Component.m_237110_("command.zallazo.unknown_team", teamName));
            return 0;
        }
        ServerPlayer player = source.m_81375_();
        MatchManager manager = MatchManager.get((ServerLevel) player.m_9236_());
        // Joining any team, spectator included, also clears the player's keeper flag.
        manager.setTeam(player.m_20148_(), team);
        manager.setKeeper(player.m_20148_(), false);
        // Only joins to a playing side fire the team-join trigger.
        if (team != Team.SPECTATOR) {
            ModCriteriaTriggers.TEAM_JOIN.trigger(player, 1);
        }
        manager.broadcast(player.f_8924_);
        source.m_288197_(() -> Component.m_237110_("command.zallazo.joined",
                Component.m_237115_(team.translationKey())), false);
        return 1;
    }

    private static int startMatch(CommandSourceStack source, int seconds) {
        ServerLevel overworld = source.m_81372_().m_7654_().m_129783_();
        MatchManager manager = MatchManager.get(overworld);
        // Refuses with 0 before touching the match when no field has been built.
        if (!manager.isFieldBuilt()) {
            source.m_81352_(Component.m_237115_("command.zallazo.no_field"));
            return 0;
        }
        manager.start(seconds);
        // NPCs are placed only if start left the match RUNNING; each side's count adds bots and
        // players, and the referee line reports whether a referee was placed.
        if (manager.getState() == MatchState.RUNNING) {
            MatchManager.PopulateResult result = manager.populateNpcs(overworld, source.m_81377_());
            Component referee = Component.m_237115_(result.referee()
                    ? "message.zallazo.referee_present"
                    : "message.zallazo.referee_missing");
            source.m_288197_(() -> Component.m_237110_("message.zallazo.teams_ready",
                    result.redBots() + result.redPlayers(),
                    result.blueBots() + result.bluePlayers(),
                    referee), true);
        }
        // The broadcast and the started message go out even when start did not change the state.
        manager.broadcast(source.m_81377_());
        source.m_288197_(() -> Component.m_237115_("command.zallazo.started"), true);
        return 1;
    }

    private static int pauseMatch(CommandSourceStack source) {
        MatchManager manager = MatchManager.get(source.m_81372_().m_7654_().m_129783_());
        manager.pause();
        manager.broadcast(source.m_81377_());
        source.m_288197_(() -> Component.m_237115_("command.zallazo.paused"), true);
        return 1;
    }

    private static int resumeMatch(CommandSourceStack source) {
        MatchManager manager = MatchManager.get(source.m_81372_().m_7654_().m_129783_());
        manager.resume();
        manager.broadcast(source.m_81377_());
        source.m_288197_(() -> Component.m_237115_("command.zallazo.resumed"), true);
        return 1;
    }

    private static int resetMatch(CommandSourceStack source) {
        ServerLevel overworld = source.m_81372_().m_7654_().m_129783_();
        MatchManager manager = MatchManager.get(overworld);
        // NPCs are removed first, then the match data is reset and broadcast.
        manager.clearNpcs(overworld);
        manager.reset();
        manager.broadcast(source.m_81377_());
        source.m_288197_(() -> Component.m_237115_("command.zallazo.reset"), true);
        return 1;
    }
}
