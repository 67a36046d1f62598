/*
 * Declares a block type that adds nothing to Block and passes its properties straight through.
 */
package com.zallazo.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * 人工草坪方块。
 */
public class ArtificialTurfBlock extends Block {
    public ArtificialTurfBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
