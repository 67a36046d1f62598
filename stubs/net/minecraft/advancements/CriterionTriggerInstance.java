// Stand-in for the host's net.minecraft.advancements.CriterionTriggerInstance (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.advancements;

public interface CriterionTriggerInstance {
    /** The id of the trigger this instance was made by. */
    net.minecraft.resources.ResourceLocation getCriterion();
}
