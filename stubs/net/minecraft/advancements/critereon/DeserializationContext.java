// Stand-in for the host's net.minecraft.advancements.critereon.DeserializationContext (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.advancements.critereon;

import net.minecraft.resources.ResourceLocation;

/** What is being read: the advancement's id. */
public class DeserializationContext {
    private final ResourceLocation id;

    public DeserializationContext(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation getAdvancementId() {
        return id;
    }
}
