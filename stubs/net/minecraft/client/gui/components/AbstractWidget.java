// Stand-in for the host's net.minecraft.client.gui.components.AbstractWidget (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.client.gui.components;

public abstract class AbstractWidget {
}
