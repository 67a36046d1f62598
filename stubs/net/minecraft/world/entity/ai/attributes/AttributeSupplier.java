// Stand-in for the host's net.minecraft.world.entity.ai.attributes.AttributeSupplier (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;

/**
 * Attribute values for one entity type. BY_TYPE holds the supplier registered for each type:
 * EntityAttributeCreationEvent.put writes into it, and a LivingEntity reads its values from it
 * when built (attributes missing there take their default value).
 */
public class AttributeSupplier {
    public static final Map<EntityType<?>, AttributeSupplier> BY_TYPE = new HashMap<>();

    private final Map<Attribute, Double> values;

    private AttributeSupplier(Map<Attribute, Double> values) { this.values = Map.copyOf(values); }

    public Map<Attribute, Double> values() { return values; }

    public static class Builder {
        private final Map<Attribute, Double> values = new LinkedHashMap<>();

        /** add(attribute, value) */
        public Builder m_22268_(Attribute attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        /** build */
        public AttributeSupplier m_22265_() { return new AttributeSupplier(values); }
    }
}
