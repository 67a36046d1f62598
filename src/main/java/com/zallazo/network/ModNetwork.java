/*
 * Builds one Forge SimpleChannel and registers every packet type of the mod on it, each with its
 * encoder, its decoding constructor and its handler. register queues the channel setup as work on
 * the common-setup event. CHANNEL therefore stays null until that queued work has run, and nothing
 * may send through it before then. Seven packet types carry player and admin requests to the
 * server, and MatchStateS2C carries the match state and settings back to clients.
 */
package com.zallazo.network;

import com.zallazo.network.network_packet.BuildFieldC2S;
import com.zallazo.network.network_packet.JoinTeamC2S;
import com.zallazo.network.network_packet.LanguageC2S;
import com.zallazo.network.network_packet.MatchControlC2S;
import com.zallazo.network.network_packet.MatchSettingsC2S;
import com.zallazo.network.network_packet.MatchStateS2C;
import com.zallazo.network.network_packet.RequestPassC2S;
import com.zallazo.network.network_packet.SlideTackleC2S;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/** Registra los canales de red y todos los paquetes del mod. */
public final class ModNetwork {
    /**
     * Both sides advertise this string and accept only an exact match, so a client and a server
     * with different values are refused. It has to change whenever a packet layout or the
     * registration order below changes.
     */
    private static final String PROTOCOL_VERSION = "7";

    /** Canal compartido por cliente y servidor. */
    public static SimpleChannel CHANNEL;

    private ModNetwork() {
    }

    /** Crea el canal y registra los paquetes durante la configuración común. */
    public static void register(FMLCommonSetupEvent event) {
        event.enqueueWork(() -> {
            CHANNEL = NetworkRegistry.ChannelBuilder
                    .named(new ResourceLocation("zallazo", "main"))
                    .networkProtocolVersion(() -> PROTOCOL_VERSION)
                    .clientAcceptedVersions(PROTOCOL_VERSION::equals)
                    .serverAcceptedVersions(PROTOCOL_VERSION::equals)
                    .simpleChannel();
            // Discriminators are handed out in registration order, from 0 for JoinTeamC2S up to 7
            // for LanguageC2S. Client and server must register the same types in the same order,
            // because inserting or moving an entry shifts every id after it.
            int id = 0;
            CHANNEL.messageBuilder(JoinTeamC2S.class, id++)
                    .encoder(JoinTeamC2S::encode).decoder(JoinTeamC2S::new)
                    .consumerMainThread(JoinTeamC2S::handle).add();
            CHANNEL.messageBuilder(MatchControlC2S.class, id++)
                    .encoder(MatchControlC2S::encode).decoder(MatchControlC2S::new)
                    .consumerMainThread(MatchControlC2S::handle).add();
            CHANNEL.messageBuilder(MatchStateS2C.class, id++)
                    .encoder(MatchStateS2C::encode).decoder(MatchStateS2C::new)
                    .consumerMainThread(MatchStateS2C::handle).add();
            CHANNEL.messageBuilder(MatchSettingsC2S.class, id++)
                    .encoder(MatchSettingsC2S::encode).decoder(MatchSettingsC2S::new)
                    .consumerMainThread(MatchSettingsC2S::handle).add();
            CHANNEL.messageBuilder(BuildFieldC2S.class, id++)
                    .encoder(BuildFieldC2S::encode).decoder(BuildFieldC2S::new)
                    .consumerMainThread(BuildFieldC2S::handle).add();
            CHANNEL.messageBuilder(SlideTackleC2S.class, id++)
                    .encoder(SlideTackleC2S::encode).decoder(SlideTackleC2S::new)
                    .consumerMainThread(SlideTackleC2S::handle).add();
            CHANNEL.messageBuilder(RequestPassC2S.class, id++)
                    .encoder(RequestPassC2S::encode).decoder(RequestPassC2S::new)
                    .consumerMainThread(RequestPassC2S::handle).add();
            CHANNEL.messageBuilder(LanguageC2S.class, id++)
                    .encoder(LanguageC2S::encode).decoder(LanguageC2S::new)
                    .consumerMainThread(LanguageC2S::handle).add();
        });
    }
}
