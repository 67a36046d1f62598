// Stand-in for the host's net.minecraftforge.client.event.EntityRenderersEvent (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.client.event;

public abstract class EntityRenderersEvent extends net.minecraftforge.eventbus.api.Event {
    public static class RegisterRenderers extends EntityRenderersEvent {
    }
}
