/*
 * Declares a block type that adds nothing to Block beyond passing its properties through.
 */
package com.zallazo.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * 球门框方块。
 */
public class GoalPostBlock extends Block {
    public GoalPostBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
