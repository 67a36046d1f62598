// Stand-in for the host's net.minecraft.network.chat.Component (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.network.chat;

public interface Component {
}
