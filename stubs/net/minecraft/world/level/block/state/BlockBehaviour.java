// Stand-in for the host's net.minecraft.world.level.block.state.BlockBehaviour (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    public static class Properties {
    }
}
