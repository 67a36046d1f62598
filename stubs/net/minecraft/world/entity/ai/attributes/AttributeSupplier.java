// Stand-in for the host's net.minecraft.world.entity.ai.attributes.AttributeSupplier (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.entity.ai.attributes;

public class AttributeSupplier {
}
