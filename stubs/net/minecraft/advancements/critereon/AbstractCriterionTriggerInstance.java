// Stand-in for the host's net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.advancements.critereon;

import net.minecraft.resources.ResourceLocation;

public abstract class AbstractCriterionTriggerInstance implements net.minecraft.advancements.CriterionTriggerInstance {
    private final ResourceLocation criterion;
    private final ContextAwarePredicate player;

    public AbstractCriterionTriggerInstance(ResourceLocation criterion, ContextAwarePredicate player) {
        this.criterion = criterion;
        this.player = player;
    }

    @Override
    public ResourceLocation getCriterion() {
        return criterion;
    }
}
