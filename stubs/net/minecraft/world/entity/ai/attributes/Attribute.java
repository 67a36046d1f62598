// Stand-in for the host's net.minecraft.world.entity.ai.attributes.Attribute (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.entity.ai.attributes;

/** A named number an entity has, with its default value. */
public class Attribute {
    private final String descriptionId;
    private final double defaultValue;

    public Attribute(String descriptionId, double defaultValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
    }

    public double getDefaultValue() { return defaultValue; }

    @Override public String toString() { return descriptionId; }
}
