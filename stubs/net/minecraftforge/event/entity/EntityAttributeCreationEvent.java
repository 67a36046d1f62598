// Stand-in for the host's net.minecraftforge.event.entity.EntityAttributeCreationEvent (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;

/** Posted on the mod bus once: mods give each of their living entity types its attributes. */
public class EntityAttributeCreationEvent extends net.minecraftforge.eventbus.api.Event {
    public void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        AttributeSupplier.BY_TYPE.put(type, supplier);
    }
}
