/*
 * Declares a block type that takes all its shape and behaviour from CarpetBlock unchanged.
 */
package com.zallazo.block;

import net.minecraft.world.level.block.CarpetBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * 场线：直接沿用原版 {@link CarpetBlock}。
 */
public class FieldLineBlock extends CarpetBlock {
    public FieldLineBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
