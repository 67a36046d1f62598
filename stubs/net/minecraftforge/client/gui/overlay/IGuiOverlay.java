// Stand-in for the host's net.minecraftforge.client.gui.overlay.IGuiOverlay (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.gui.GuiGraphics;

@FunctionalInterface
public interface IGuiOverlay {
    void render(ForgeGui gui, GuiGraphics graphics, float partialTick, int screenWidth, int screenHeight);
}
