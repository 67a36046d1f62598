// Stand-in for the host's net.minecraft.network.syncher.EntityDataSerializer (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
