// Stand-in for the host's net.minecraft.world.InteractionResultHolder (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world;

public class InteractionResultHolder<T> {
}
