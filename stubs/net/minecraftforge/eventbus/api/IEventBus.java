// Stand-in for the host's net.minecraftforge.eventbus.api.IEventBus (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
}
