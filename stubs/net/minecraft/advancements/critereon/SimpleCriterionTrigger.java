// Stand-in for the host's net.minecraft.advancements.critereon.SimpleCriterionTrigger (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.advancements.critereon;

public abstract class SimpleCriterionTrigger<T extends AbstractCriterionTriggerInstance> implements net.minecraft.advancements.CriterionTrigger<T> {
}
