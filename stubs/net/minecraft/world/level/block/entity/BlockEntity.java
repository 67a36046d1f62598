// Stand-in for the host's net.minecraft.world.level.block.entity.BlockEntity (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.level.block.entity;

public abstract class BlockEntity {
}
