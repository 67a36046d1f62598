package com.zallazo;

import com.zallazo.advancement.ModCriteriaTriggers;
import com.zallazo.event.ModGameEvents;
import com.zallazo.network.ModNetwork;
import com.zallazo.registry.ModBlockEntities;
import com.zallazo.registry.ModBlocks;
import com.zallazo.registry.ModCreativeTabs;
import com.zallazo.registry.ModEntities;
import com.zallazo.registry.ModItems;
import com.zallazo.registry.ModSounds;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/** The mod's entry point: hands the registers to the mod bus and wires the game events. */
@Mod("zallazo")
public class ZallaZo {

    public ZallaZo() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.BLOCKS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModEntities.ENTITIES.register(modBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modBus);
        ModSounds.SOUNDS.register(modBus);
        ModCreativeTabs.TABS.register(modBus);
        modBus.addListener(ModNetwork::register);
        // ModGameEvents carries no subscriber annotation, so it is registered here.
        MinecraftForge.EVENT_BUS.register(ModGameEvents.class);
        ModCriteriaTriggers.init();
    }
}
