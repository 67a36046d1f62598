/*
 * Registers one creative tab whose icon is a soccer ball stack and whose contents are every item
 * from ModItems and every block from ModBlocks, passed to the output in a fixed sequence. The icon
 * supplier and the contents callback are both lambdas, so their get() calls run only when they are
 * invoked, not when the builder chain runs during registration.
 */
package com.zallazo.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {

    /**
     * Uses the vanilla registry key rather than a ForgeRegistries constant. The "zallazo"
     * namespace must match the other registers.
     */
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, "zallazo");

    /**
     * The supplier builds the tab, and m_257652_() at the end of the chain produces the
     * CreativeModeTab that the supplier returns.
     */
    public static final RegistryObject<CreativeModeTab> ZALLAZO_TAB = TABS.register("zallazo_tab",
            () -> CreativeModeTab.m_257815_(CreativeModeTab.Row.TOP, 0)
                    .m_257941_(Component.m_237115_("itemGroup.zallazo.zallazo_tab"))
                    .m_257737_(() -> new ItemStack(ModItems.SOCCER_BALL.get()))
                    .m_257501_((parameters, output) -> {
                        // Items.
                        output.m_246326_(ModItems.SOCCER_BALL.get());
                        output.m_246326_(ModItems.BASKETBALL.get());
                        output.m_246326_(ModItems.WHISTLE.get());
                        output.m_246326_(ModItems.YELLOW_CARD.get());
                        output.m_246326_(ModItems.RED_CARD.get());
                        // GUIDE_BOOK closes the six non-block items; all six from ModItems are
                        // listed, so a new item needs its own line here.
                        output.m_246326_(ModItems.GUIDE_BOOK.get());

                        // Field blocks.
                        output.m_246326_(ModBlocks.ARTIFICIAL_TURF.get());
                        output.m_246326_(ModBlocks.ARTIFICIAL_TURF_DARK.get());
                        output.m_246326_(ModBlocks.FIELD_LINE.get());

                        // Goal construction.
                        output.m_246326_(ModBlocks.RED_GOAL.get());
                        // The blocks are passed as they are rather than their items; each has a
                        // BlockItem of the same name in ModItems.
                        output.m_246326_(ModBlocks.BLUE_GOAL.get());
                        output.m_246326_(ModBlocks.GOAL_POST.get());
                        output.m_246326_(ModBlocks.GOAL_NET.get());

                        // Seats and scoreboard.
                        output.m_246326_(ModBlocks.RED_SEAT.get());
                        output.m_246326_(ModBlocks.BLUE_SEAT.get());
                        output.m_246326_(ModBlocks.YELLOW_SEAT.get());
                        output.m_246326_(ModBlocks.GREEN_SEAT.get());
                        output.m_246326_(ModBlocks.PURPLE_SEAT.get());
                        output.m_246326_(ModBlocks.ORANGE_SEAT.get());
                        output.m_246326_(ModBlocks.SCOREBOARD.get());

                        // Appearance-only.
                        output.m_246326_(ModBlocks.STADIUM_WALL.get());
                        // The list holds all 18 blocks in ModBlocks, matching the 18 block items
                        // in ModItems.
                        output.m_246326_(ModBlocks.STADIUM_ROOF.get());
                        output.m_246326_(ModBlocks.STADIUM_LAMP.get());
                        output.m_246326_(ModBlocks.TROPHY_BLOCK.get());
                    })
                    .m_257652_());

    private ModCreativeTabs() {
    }
}
