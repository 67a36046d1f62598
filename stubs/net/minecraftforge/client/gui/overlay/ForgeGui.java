// Stand-in for the host's net.minecraftforge.client.gui.overlay.ForgeGui (not the real code): a plain version of what ZallaZo calls.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.Minecraft;

/** The in-game HUD the overlays draw on. */
public class ForgeGui {
    public final Minecraft minecraft;

    public ForgeGui(Minecraft minecraft) { this.minecraft = minecraft; }
}
