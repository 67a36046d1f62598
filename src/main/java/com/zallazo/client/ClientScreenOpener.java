package com.zallazo.client;

import com.zallazo.client.screen.GuideScreen;
import com.zallazo.client.screen.MatchScreen;

import net.minecraft.client.Minecraft;

/** Entry points for opening the mod's client screens. */
public final class ClientScreenOpener {

    private ClientScreenOpener() {
    }

    /** Opens the team/position/settings match menu and syncs the player's language first. */
    public static void openMatchScreen() {
        // Same order as the key path, but this entry opens the screen without checking for an open
        // screen or a player.
        ClientLanguageSync.sendNow();
        Minecraft.m_91087_().m_91152_(new MatchScreen());
    }

    /** Opens the documentation book. */
    public static void openGuideBook() {
        Minecraft.m_91087_().m_91152_(new GuideScreen());
    }
}
