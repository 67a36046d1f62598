// Stand-in for the host's net.minecraftforge.client.event.RegisterGuiOverlaysEvent (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.client.event;

public class RegisterGuiOverlaysEvent extends net.minecraftforge.eventbus.api.Event {
}
