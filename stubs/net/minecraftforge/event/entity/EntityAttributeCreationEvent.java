// Stand-in for the host's net.minecraftforge.event.entity.EntityAttributeCreationEvent (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.event.entity;

public class EntityAttributeCreationEvent extends net.minecraftforge.eventbus.api.Event {
}
