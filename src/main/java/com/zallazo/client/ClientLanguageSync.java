package com.zallazo.client;

import com.zallazo.network.ModNetwork;
import com.zallazo.network.network_packet.LanguageC2S;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Tells the server which language this client uses. Sent at login and whenever the match
 * screen is opened.
 */
@Mod.EventBusSubscriber(modid = "zallazo", value = Dist.CLIENT)
public final class ClientLanguageSync {

    private ClientLanguageSync() {
    }

    /** Sends the current game-language code to the server immediately. */
    public static void sendNow() {
        Minecraft minecraft = Minecraft.m_91087_();
        // Skipped with no player, no options or no network channel, such as early in login.
        if (minecraft.f_91074_ == null || minecraft.f_91066_ == null || ModNetwork.CHANNEL == null) return;
        String code = minecraft.f_91066_.f_92075_;
        // Null or blank codes are never sent.
        if (code != null && !code.isBlank()) {
            ModNetwork.CHANNEL.sendToServer(new LanguageC2S(code));
        }
    }

    /**
     * Language changes after login reach the server only when the match screen opens.
     */
    @SubscribeEvent
    public static void onClientLogin(ClientPlayerNetworkEvent.LoggingIn event) {
        sendNow();
    }
}
