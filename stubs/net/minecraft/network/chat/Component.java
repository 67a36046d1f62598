// Stand-in for the host's net.minecraft.network.chat.Component (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public interface Component {
    /** the text as shown: keys resolved from the mod's en_us.json, args filled, siblings appended */
    String getString();

    /** the colour given with withStyle, or null */
    default ChatFormatting getColor() { return null; }

    /** translatable(key) */
    static MutableComponent m_237115_(String key) { return new MutableComponent(null, key, new Object[0]); }
    /** translatable(key, args...) */
    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(null, key, args); }
    /** literal(text) */
    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null, null); }
    /** empty() */
    static MutableComponent m_237119_() { return m_237113_(""); }
}
