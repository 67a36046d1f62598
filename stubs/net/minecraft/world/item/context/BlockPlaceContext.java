// Stand-in for the host's net.minecraft.world.item.context.BlockPlaceContext (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.item.context;

public class BlockPlaceContext {
}
