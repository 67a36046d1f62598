// Stand-in for the host's net.minecraft.world.level.block.state.properties.Property (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.level.block.state.properties;

public abstract class Property<T extends Comparable<T>> {
}
