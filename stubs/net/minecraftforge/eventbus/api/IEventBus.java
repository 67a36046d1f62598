// Stand-in for the host's net.minecraftforge.eventbus.api.IEventBus (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    /** A Class: its static @SubscribeEvent methods; any other object: its instance ones. */
    void register(Object target);

    <T extends Event> void addListener(java.util.function.Consumer<T> listener);

    /** Delivers the event to every listener of its type; true when it ended up cancelled. */
    boolean post(Event event);
}
