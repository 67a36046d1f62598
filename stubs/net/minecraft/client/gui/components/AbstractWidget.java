// Stand-in for the host's net.minecraft.client.gui.components.AbstractWidget (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    /** x, y, width, height. */
    public int f_93620_, f_93621_, f_93618_, f_93619_;
    /** active: clicks do something. */
    public boolean f_93623_ = true;
    /** visible. */
    public boolean f_93624_ = true;
    private Component message;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        f_93620_ = x; f_93621_ = y; f_93618_ = width; f_93619_ = height;
        this.message = message;
    }

    /** setMessage. */
    public void m_93666_(Component message) { this.message = message; }

    /** getMessage. */
    public Component m_6035_() { return message; }

    /** render: the message centred in the widget, white when active, grey when not. */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (!f_93624_) return;
        graphics.m_280653_(Minecraft.m_91087_().f_91062_, message, f_93620_ + f_93618_ / 2,
                f_93621_ + (f_93619_ - 8) / 2, f_93623_ ? 0xFFFFFFFF : 0xFFA0A0A0);
    }
}
