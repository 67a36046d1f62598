// Stand-in for the host's net.minecraft.world.level.block.state.properties.DirectionProperty (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public class DirectionProperty extends Property<Direction> {
    public DirectionProperty(String name, Direction... values) {
        super(name, Direction.class, java.util.List.of(values));
    }
}
