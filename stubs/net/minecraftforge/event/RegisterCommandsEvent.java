// Stand-in for the host's net.minecraftforge.event.RegisterCommandsEvent (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.event;

public class RegisterCommandsEvent extends net.minecraftforge.eventbus.api.Event {
}
