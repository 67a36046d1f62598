// Stand-in for the host's net.minecraft.client.gui.screens.Screen (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.client.gui.screens;

public abstract class Screen {
}
