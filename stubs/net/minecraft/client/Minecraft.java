// Stand-in for the host's net.minecraft.client.Minecraft (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** The local player (the host sets it). */
    public LocalPlayer f_91074_;
    /** The client's view of the world (the host sets it). */
    public ClientLevel f_91073_;
    public final Options f_91066_ = new Options();
    /** The open screen, or null. */
    public Screen f_91080_;
    public final Font f_91062_ = new Font();
    /** GUI-scaled window size (a 1920x1080 window at GUI scale 2). */
    public int guiWidth = 960, guiHeight = 540;

    public static Minecraft m_91087_() { return INSTANCE; }

    /** setScreen: opens it at the window's size (running its init), or closes with null. */
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.init(this, guiWidth, guiHeight);
    }
}
