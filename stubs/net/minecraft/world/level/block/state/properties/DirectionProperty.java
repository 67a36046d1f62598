// Stand-in for the host's net.minecraft.world.level.block.state.properties.DirectionProperty (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.level.block.state.properties;

public class DirectionProperty extends Property<net.minecraft.core.Direction> {
}
