// Stand-in for the host's net.minecraftforge.client.gui.overlay.IGuiOverlay (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.client.gui.overlay;

@FunctionalInterface
public interface IGuiOverlay {
}
