// Stand-in for the host's net.minecraft.world.level.block.state.properties.Property (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.List;

/**
 * Properties here match only when they are the same object, while Minecraft's compare name and
 * value class.
 */
public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> type;
    private final List<T> values;

    protected Property(String name, Class<T> type, Collection<T> values) {
        this.name = name;
        this.type = type;
        this.values = List.copyOf(values);
    }

    public String getName() { return name; }

    public Class<T> getValueClass() { return type; }

    public List<T> getPossibleValues() { return values; }

    public String getName(T value) { return value.toString().toLowerCase(java.util.Locale.ROOT); }

    @Override
    public String toString() { return name; }
}
