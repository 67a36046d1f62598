// Stand-in for the host's net.minecraft.client.gui.screens.Screen (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    /** Whether the host holds shift down (it sets this around a click). */
    public static boolean shiftDown;

    protected final Component f_96539_;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int f_96543_, f_96544_;
    /** The widgets added by init, in order. */
    public final List<AbstractWidget> widgets = new ArrayList<>();

    protected Screen(Component title) { f_96539_ = title; }

    /** Host: (re)opens the screen at this size, building its widgets afresh. */
    public final void init(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        m_169413_();
        m_7856_();
    }

    /** init: adds the widgets. */
    protected void m_7856_() {
    }

    /** render: the widgets. */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget w : widgets) w.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    /** tick, once per client tick while open. */
    public void m_86600_() {
    }

    /** isPauseScreen. */
    public boolean m_7043_() { return true; }

    /** addRenderableWidget. */
    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    /** clearWidgets. */
    protected void m_169413_() { widgets.clear(); }

    /** onClose: back to the game. */
    public void m_7379_() { f_96541_.m_91152_(null); }

    /** renderBackground: a dark translucent fill over the whole screen. */
    public void m_280273_(GuiGraphics graphics) { graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010); }

    /** hasShiftDown. */
    public static boolean m_96638_() { return shiftDown; }
}
