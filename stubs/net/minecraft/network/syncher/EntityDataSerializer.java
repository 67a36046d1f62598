// Stand-in for the host's net.minecraft.network.syncher.EntityDataSerializer (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.network.syncher;

/** Names the value type of a synced entry; nothing is sent over a wire in this stand-in. */
public interface EntityDataSerializer<T> {
}
