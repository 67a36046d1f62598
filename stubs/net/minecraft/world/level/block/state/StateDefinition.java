// Stand-in for the host's net.minecraft.world.level.block.state.StateDefinition (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.state.properties.Property;

/** Every combination of the owner's property values, one state each. */
public class StateDefinition<O, S extends StateHolder<O, S>> {
    private final O owner;
    private final List<Property<?>> properties;
    private final List<S> states;

    private StateDefinition(O owner, List<Property<?>> properties, Factory<O, S> factory) {
        this.owner = owner;
        this.properties = List.copyOf(properties);
        List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (Property<?> p : properties) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> c : combos) {
                for (Comparable<?> v : p.getPossibleValues()) {
                    Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(c);
                    m.put(p, v);
                    next.add(m);
                }
            }
            combos = next;
        }
        Map<Map<Property<?>, Comparable<?>>, S> byValues = new HashMap<>();
        List<S> list = new ArrayList<>();
        for (Map<Property<?>, Comparable<?>> c : combos) {
            S state = factory.create(owner, c);
            state.siblings = byValues;
            byValues.put(state.getValues(), state);
            list.add(state);
        }
        this.states = List.copyOf(list);
    }

    /** any(): the first state. */
    public S m_61090_() { return states.get(0); }

    public List<S> getPossibleStates() { return states; }

    public List<Property<?>> getProperties() { return properties; }

    public O getOwner() { return owner; }

    public interface Factory<O, S> {
        S create(O owner, Map<Property<?>, Comparable<?>> values);
    }

    public static class Builder<O, S extends StateHolder<O, S>> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) { this.owner = owner; }

        /** add */
        public Builder<O, S> m_61104_(Property<?>... added) {
            for (Property<?> p : added) {
                // Only a repeated Property object is refused here, while Minecraft also refuses a
                // property with fewer than two values.
                if (properties.contains(p)) throw new IllegalArgumentException("Duplicate property " + p);
                properties.add(p);
            }
            return this;
        }

        /**
         * Only the state factory is taken here, while Minecraft's create also takes a function
         * giving the owner's default state.
         */
        public StateDefinition<O, S> create(Factory<O, S> factory) {
            return new StateDefinition<>(owner, properties, factory);
        }
    }
}
