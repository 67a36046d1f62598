/*
 * Turns presses of the three mod keys into actions once per client tick. The menu key syncs the
 * language and then opens the match screen, while the tackle and pass keys each send a packet to
 * the server. A press acts only when no screen is open and a player exists.
 */
package com.zallazo.client;

import com.zallazo.client.screen.MatchScreen;
import com.zallazo.network.ModNetwork;
import com.zallazo.network.network_packet.RequestPassC2S;
import com.zallazo.network.network_packet.SlideTackleC2S;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Handles client-tick key presses: match menu, slide tackle and pass request. */
@Mod.EventBusSubscriber(modid = "zallazo", value = Dist.CLIENT)
public class ClientForgeEvents {

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Handling only the END phase processes each tick's presses once.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft minecraft = Minecraft.m_91087_();

        // Looping drains every queued press; presses made while a screen is open are consumed and
        // dropped.
        while (KeyBindings.OPEN_MATCH_MENU.m_90859_()) {
            if (minecraft.f_91080_ == null && minecraft.f_91074_ != null) {
                ClientLanguageSync.sendNow();
                minecraft.m_91152_(new MatchScreen());
            }
        }

        while (KeyBindings.SLIDE_TACKLE.m_90859_()) {
            if (minecraft.f_91080_ == null && minecraft.f_91074_ != null) {
                ModNetwork.CHANNEL.sendToServer(new SlideTackleC2S());
            }
        }

        while (KeyBindings.REQUEST_PASS.m_90859_()) {
            if (minecraft.f_91080_ == null && minecraft.f_91074_ != null) {
                ModNetwork.CHANNEL.sendToServer(new RequestPassC2S());
            }
        }
    }
}
