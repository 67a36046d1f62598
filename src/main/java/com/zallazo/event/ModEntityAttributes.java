/*
 * Registers the attribute set built by SoccerNpcEntity.createAttributes for the SOCCER_NPC entity
 * type when the mod event bus fires its attribute creation event.
 */
package com.zallazo.event;

import com.zallazo.entity.SoccerNpcEntity;
import com.zallazo.registry.ModEntities;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "zallazo", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModEntityAttributes {
    private ModEntityAttributes() {}

    @SubscribeEvent
    public static void onAttributeCreation(EntityAttributeCreationEvent event) {
        event.put(ModEntities.SOCCER_NPC.get(), SoccerNpcEntity.createAttributes().m_22265_());
    }
}
