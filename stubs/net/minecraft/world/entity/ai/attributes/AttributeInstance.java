// Stand-in for the host's net.minecraft.world.entity.ai.attributes.AttributeInstance (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.entity.ai.attributes;

/** One entity's value of an attribute (no modifiers in this stand-in). */
public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;

    public AttributeInstance(Attribute attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public Attribute getAttribute() { return attribute; }

    public double getValue() { return baseValue; }

    public void setBaseValue(double value) { baseValue = value; }
}
