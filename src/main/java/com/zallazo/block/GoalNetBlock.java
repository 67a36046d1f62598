/*
 * Declares a block type that adds nothing to Block beyond passing its properties through.
 */
package com.zallazo.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * 球门网方块。
 */
public class GoalNetBlock extends Block {
    public GoalNetBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
