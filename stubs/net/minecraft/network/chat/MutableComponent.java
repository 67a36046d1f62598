// Stand-in for the host's net.minecraft.network.chat.MutableComponent (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.network.chat;

public class MutableComponent implements Component {
}
