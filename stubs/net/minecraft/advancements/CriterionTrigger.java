// Stand-in for the host's net.minecraft.advancements.CriterionTrigger (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.advancements;

import com.google.gson.JsonObject;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.resources.ResourceLocation;

public interface CriterionTrigger<T extends CriterionTriggerInstance> {
    /** getId */
    ResourceLocation m_7295_();

    /** Makes a criterion's instance from its "conditions" object (empty when absent). */
    T createInstance(JsonObject conditions, DeserializationContext context);
}
