// Stand-in for the host's net.minecraft.client.gui.Font (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/** Every character is 6 pixels wide (5 of glyph, 1 of spacing), every line 9 high. */
public class Font {
    public static final int CHAR_WIDTH = 6;
    public final int f_92710_ = 9;

    /** width(String). */
    public int m_92895_(String text) { return text == null ? 0 : text.codePointCount(0, text.length()) * CHAR_WIDTH; }

    /** width(FormattedText). */
    public int m_92852_(Component text) { return m_92895_(text.getString()); }
}
