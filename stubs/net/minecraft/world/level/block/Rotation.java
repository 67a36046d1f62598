// Stand-in for the host's net.minecraft.world.level.block.Rotation (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.level.block;

public enum Rotation {
    NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;
}
