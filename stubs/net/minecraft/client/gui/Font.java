// Stand-in for the host's net.minecraft.client.gui.Font (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.client.gui;

public class Font {
}
