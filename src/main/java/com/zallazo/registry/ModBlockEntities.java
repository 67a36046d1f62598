/*
 * Registers the "zallazo" block entity types; its one entry, GOAL, creates GoalBlockEntity
 * instances for the red and blue goal blocks only.
 */
package com.zallazo.registry;

import com.zallazo.blockentity.GoalBlockEntity;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "zallazo");

    /**
     * Both blocks are read with get() inside the supplier, which delays the lookup until
     * registration runs, when ModBlocks' entries already exist.
     */
    public static final RegistryObject<BlockEntityType<GoalBlockEntity>> GOAL = BLOCK_ENTITIES.register("goal",
            () -> BlockEntityType.Builder.m_155273_(GoalBlockEntity::new,
                            new Block[]{ModBlocks.RED_GOAL.get(), ModBlocks.BLUE_GOAL.get()})
                    .m_58966_(null));

    private ModBlockEntities() {
    }
}
