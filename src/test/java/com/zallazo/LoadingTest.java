/*
 * Starts the host, which loads the mod, then checks what the loading registered. It counts entries
 * under the zallazo namespace in each Forge registry and checks the network channel, the four
 * advancement triggers, the /zallazo command root and the client hooks. A second test checks the
 * creative tab's entries, their order and its icon. The counts are exact, so adding or removing
 * content means updating these numbers.
 */
package com.zallazo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallazo.network.ModNetwork;
import com.zallazo.registry.ModBlocks;
import com.zallazo.registry.ModCreativeTabs;
import com.zallazo.registry.ModEntities;
import com.zallazo.registry.ModItems;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** The host loads the mod through its @Mod class. */
class LoadingTest {

    @TempDir
    Path world;

    private static long zallazo(java.util.Collection<ResourceLocation> keys) {
        // Counting only keys whose m_135827_ equals "zallazo" keeps the numbers independent of the
        // game's own content.
        return keys.stream().filter(k -> k.m_135827_().equals("zallazo")).count();
    }

    @Test
    void loadingRegistersContentNetworkTriggersCommandAndClient() {
        Host host = Host.start(world);
        assertEquals(18, zallazo(ForgeRegistries.BLOCKS.getKeys()));
        // The 24 items are the 18 block items plus six plain items (two balls, whistle, two cards,
        // guide book), the same 24 the creative tab lists below.
        assertEquals(24, zallazo(ForgeRegistries.ITEMS.getKeys()));
        assertEquals(3, zallazo(ForgeRegistries.ENTITY_TYPES.getKeys()));
        assertEquals(1, zallazo(ForgeRegistries.BLOCK_ENTITY_TYPES.getKeys()));
        assertEquals(4, zallazo(ForgeRegistries.SOUND_EVENTS.getKeys()));
        assertEquals(1, zallazo(ForgeRegistries.CREATIVE_TABS.getKeys()));
        assertNotNull(AttributeSupplier.BY_TYPE.get(ModEntities.SOCCER_NPC.get()));

        assertEquals(new ResourceLocation("zallazo", "main"), ModNetwork.CHANNEL.getName());
        // The channel must carry exactly eight message types.
        assertEquals(8, ModNetwork.CHANNEL.messages().size());
        for (String trigger : List.of("team_join", "player_goal", "match_win", "card_shown")) {
            assertNotNull(CriteriaTriggers.get(new ResourceLocation("zallazo", trigger)), trigger);
        }
        assertTrue(host.server.m_129892_().getDispatcher().getRoots().stream()
                .anyMatch(node -> "zallazo".equals(((com.mojang.brigadier.builder.LiteralArgumentBuilder<?>) node).getLiteral())));

        // Three renderer providers, one for each of the three entity types counted above.
        assertEquals(3, EntityRenderersEvent.RegisterRenderers.PROVIDERS.size());
        // Key mappings are compared in registration order, not as a set.
        assertEquals(List.of("key.zallazo.match_menu", "key.zallazo.slide_tackle", "key.zallazo.pass_request"),
                RegisterKeyMappingsEvent.MAPPINGS.stream().map(k -> k.name).toList());
        assertTrue(RegisterGuiOverlaysEvent.OVERLAYS.containsKey("match_hud"));
        assertNotNull(ItemBlockRenderTypes.LAYERS.get(ModBlocks.RED_GOAL.get()));
    }

    @Test
    void creativeTabListsItsEntriesInOrder() {
        Host.start(world);
        List<ItemStack> entries = ModCreativeTabs.ZALLAZO_TAB.get().displayItems();
        List<RegistryObject<?>> expected = List.of(ModItems.SOCCER_BALL, ModItems.BASKETBALL, ModItems.WHISTLE,
                ModItems.YELLOW_CARD, ModItems.RED_CARD, ModItems.GUIDE_BOOK, ModItems.ARTIFICIAL_TURF_ITEM,
                ModItems.ARTIFICIAL_TURF_DARK_ITEM, ModItems.FIELD_LINE_ITEM, ModItems.RED_GOAL_ITEM, ModItems.BLUE_GOAL_ITEM, ModItems.GOAL_POST_ITEM,
                ModItems.GOAL_NET_ITEM, ModItems.RED_SEAT_ITEM, ModItems.BLUE_SEAT_ITEM, ModItems.YELLOW_SEAT_ITEM,
                ModItems.GREEN_SEAT_ITEM, ModItems.PURPLE_SEAT_ITEM, ModItems.ORANGE_SEAT_ITEM,
                ModItems.SCOREBOARD_ITEM, ModItems.STADIUM_WALL_ITEM, ModItems.STADIUM_ROOF_ITEM,
                ModItems.STADIUM_LAMP_ITEM, ModItems.TROPHY_BLOCK_ITEM);
        // Entries are compared item by item and in order, so moving an entry in the tab fails the
        // test.
        assertEquals(expected.stream().map(RegistryObject::get).toList(),
                entries.stream().map(ItemStack::m_41720_).toList());
        // The tab icon is the soccer ball, which is also the first entry.
        assertEquals(ModItems.SOCCER_BALL.get(), ModCreativeTabs.ZALLAZO_TAB.get().getIconItem().m_41720_());
    }
}
