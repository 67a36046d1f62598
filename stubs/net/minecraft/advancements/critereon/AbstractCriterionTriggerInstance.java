// Stand-in for the host's net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.advancements.critereon;

public abstract class AbstractCriterionTriggerInstance implements net.minecraft.advancements.CriterionTriggerInstance {
}
