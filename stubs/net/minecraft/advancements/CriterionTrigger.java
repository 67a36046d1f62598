// Stand-in for the host's net.minecraft.advancements.CriterionTrigger (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.advancements;

public interface CriterionTrigger<T extends CriterionTriggerInstance> {
}
