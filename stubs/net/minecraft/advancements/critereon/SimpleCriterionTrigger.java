// Stand-in for the host's net.minecraft.advancements.critereon.SimpleCriterionTrigger (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;
import net.minecraft.advancements.Advancements;
import net.minecraft.server.level.ServerPlayer;

import java.util.function.Predicate;

public abstract class SimpleCriterionTrigger<T extends AbstractCriterionTriggerInstance> implements net.minecraft.advancements.CriterionTrigger<T> {
    /** createInstance, from a criterion's "conditions" and its player condition. */
    protected abstract T m_7214_(JsonObject json, ContextAwarePredicate player, DeserializationContext context);

    @Override
    public final T createInstance(JsonObject conditions, DeserializationContext context) {
        return m_7214_(conditions, ContextAwarePredicate.ANY, context);
    }

    /** trigger: every loaded criterion of this trigger whose instance passes the test is met for the player. */
    protected void m_66234_(ServerPlayer player, Predicate<T> test) {
        Advancements.trigger(this, player, test);
    }
}
