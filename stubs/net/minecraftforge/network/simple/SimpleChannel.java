// Stand-in for the host's net.minecraftforge.network.simple.SimpleChannel (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.network.simple;

public class SimpleChannel {
}
