// Stand-in for the host's net.minecraft.advancements.CriteriaTriggers (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.advancements;

import net.minecraft.resources.ResourceLocation;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CriteriaTriggers {
    private static final Map<ResourceLocation, CriterionTrigger<?>> TRIGGERS = new LinkedHashMap<>();

    private CriteriaTriggers() {
    }

    /** register: keeps the trigger by its id; an id registered twice is an error. */
    public static synchronized <T extends CriterionTrigger<?>> T m_10595_(T trigger) {
        if (TRIGGERS.putIfAbsent(trigger.m_7295_(), trigger) != null) {
            throw new IllegalArgumentException("Duplicate criterion id " + trigger.m_7295_());
        }
        return trigger;
    }

    public static synchronized CriterionTrigger<?> get(ResourceLocation id) {
        return TRIGGERS.get(id);
    }

    /** Every registered trigger by id, in registration order. */
    public static synchronized Map<ResourceLocation, CriterionTrigger<?>> all() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(TRIGGERS));
    }
}
