// Stand-in for the host's net.minecraft.world.level.block.state.StateDefinition (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.level.block.state;

public class StateDefinition<O, S extends StateHolder<O, S>> {
}
