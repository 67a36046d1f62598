// Stand-in for the host's net.minecraft.world.level.block.state.StateHolder (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.properties.Property;

/** One combination of property values of its owner; setValue looks up the sibling state. */
public abstract class StateHolder<O, S> {
    protected final O owner;
    private final Map<Property<?>, Comparable<?>> values;
    /** All states of the owner, by their values (filled by StateDefinition). */
    Map<Map<Property<?>, Comparable<?>>, S> siblings;

    protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = Map.copyOf(values);
    }

    public Map<Property<?>, Comparable<?>> getValues() { return values; }

    public <T extends Comparable<T>> boolean m_61138_(Property<T> property) {
        return values.containsKey(property);
    }

    /** getValue */
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) throw new IllegalArgumentException("No property " + property + " on " + this);
        return property.getValueClass().cast(value);
    }

    /** setValue: the state of the same owner with this one value changed. */
    public <T extends Comparable<T>, V extends T> S m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("No property " + property + " on " + this);
        if (!property.getPossibleValues().contains(value)) throw new IllegalArgumentException(value + " is not a value of " + property);
        Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
        changed.put(property, value);
        return siblings.get(changed);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(String.valueOf(owner));
        if (!values.isEmpty()) {
            sb.append('[');
            values.forEach((p, v) -> sb.append(p.getName()).append('=').append(String.valueOf(v).toLowerCase(java.util.Locale.ROOT)).append(','));
            sb.setCharAt(sb.length() - 1, ']');
        }
        return sb.toString();
    }
}
