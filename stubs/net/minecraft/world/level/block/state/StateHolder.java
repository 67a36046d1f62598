// Stand-in for the host's net.minecraft.world.level.block.state.StateHolder (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.level.block.state;

public abstract class StateHolder<O, S> {
}
