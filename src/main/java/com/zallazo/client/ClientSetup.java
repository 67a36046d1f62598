/*
 * Registers the mod's client parts on the mod event bus, on the client only. It binds renderers to
 * the ball, seat and NPC entity types and registers the three key mappings that ClientForgeEvents
 * polls. It also adds the match HUD overlay and, during client setup, gives six blocks the same
 * render layer.
 */
package com.zallazo.client;

import com.zallazo.client.renderer.SeatRenderer;
import com.zallazo.client.renderer.SoccerBallRenderer;
import com.zallazo.client.renderer.SoccerNpcRenderer;
import com.zallazo.registry.ModBlocks;
import com.zallazo.registry.ModEntities;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "zallazo", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.SOCCER_BALL.get(), SoccerBallRenderer::new);
        event.registerEntityRenderer(ModEntities.SEAT.get(), SeatRenderer::new);
        event.registerEntityRenderer(ModEntities.SOCCER_NPC.get(), SoccerNpcRenderer::new);
    }

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        // These are the same static mappings polled each tick in ClientForgeEvents; registering
        // them here lists them in the controls menu with their default keys.
        event.register(KeyBindings.OPEN_MATCH_MENU);
        event.register(KeyBindings.SLIDE_TACKLE);
        event.register(KeyBindings.REQUEST_PASS);
    }

    @SubscribeEvent
    public static void registerOverlays(RegisterGuiOverlaysEvent event) {
        // Registered above every other overlay under the id match_hud, so the score panel draws on
        // top of the rest of the HUD.
        event.registerAboveAll("match_hud", HudOverlay.MATCH_HUD);
    }

    @SubscribeEvent
    public static void clientSetup(FMLClientSetupEvent event) {
        // enqueueWork runs the render-layer calls on the main thread, because client setup
        // handlers can run in parallel with other mods.
        event.enqueueWork(() -> {
            // Both goals, the field line, the net and both seats all get this one render type;
            // blocks not listed keep their default layer.
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.RED_GOAL.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.BLUE_GOAL.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.FIELD_LINE.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.GOAL_NET.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.RED_SEAT.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.BLUE_SEAT.get(), RenderType.m_110463_());
        });
    }
}
