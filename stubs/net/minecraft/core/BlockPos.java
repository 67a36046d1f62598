// Stand-in for the host's net.minecraft.core.BlockPos (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.core;

public class BlockPos extends Vec3i {
}
