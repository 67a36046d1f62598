// Stand-in for the host's net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.fml.event.lifecycle;

public abstract class ParallelDispatchEvent extends net.minecraftforge.eventbus.api.Event {
}
