/*
 * Defines an advancement criterion trigger that completes once a reported running total reaches a
 * required count. Each advancement criterion parsed from JSON becomes an Instance holding its own
 * threshold. Game code then calls trigger with the player and the current total, and every
 * listening Instance tests that total against its threshold.
 */
package com.zallazo.advancement;

import com.google.gson.JsonObject;

import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.GsonHelper;

/**
 * 通用累计计数触发器。每次事件带上累计次数，{@code count} 作为完成该进度所需的最小次数；
 * count=1 等同于"任意一次"。
 */
public class CountTrigger extends SimpleCriterionTrigger<CountTrigger.Instance> {
    /**
     * The id is fixed at construction, returned unchanged by m_7295_, and passed to every Instance
     * this trigger builds.
     */
    private final ResourceLocation id;

    public CountTrigger(ResourceLocation id) {
        this.id = id;
    }

    @Override
    public ResourceLocation m_7295_() {
        return this.id;
    }

    @Override
    protected Instance m_7214_(JsonObject json, ContextAwarePredicate player, DeserializationContext context) {
        // The count read here is only the raw value; Instance clamps it, so "count": 0 or a
        // negative value still acts as 1.
        int required = GsonHelper.m_13824_(json, "count", 1);
        return new Instance(this.id, player, required);
    }

    public void trigger(ServerPlayer player, int total) {
        // The same total is tested by every instance, so with thresholds 1, 5 and 10 a total of 5
        // satisfies the first two only.
        this.m_66234_(player, instance -> instance.matches(total));
    }

    public static class Instance extends AbstractCriterionTriggerInstance {
        private final int required;

        public Instance(ResourceLocation id, ContextAwarePredicate player, int required) {
            super(id, player);
            // Clamping keeps the threshold at 1 or above, so a total of 0 can never match.
            this.required = Math.max(1, required);
        }

        public boolean matches(int total) {
            return total >= this.required;
        }
    }
}
