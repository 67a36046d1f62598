// Stand-in for the host's net.minecraft.client.gui.GuiGraphics (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/** Draws nothing: records each text, fill and blit, in order, for a run to read. */
public class GuiGraphics {
    /** A drawn text: its string, the component (null for a plain string), left x, top y, ARGB colour. */
    public record Text(String text, Component component, int x, int y, int color) {}
    public record Fill(int x1, int y1, int x2, int y2, int color) {}
    public record Blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height) {}

    public final List<Text> texts = new ArrayList<>();
    public final List<Fill> fills = new ArrayList<>();
    public final List<Blit> blits = new ArrayList<>();

    /** drawCenteredString: centred on x. */
    public void m_280653_(Font font, Component text, int x, int y, int color) {
        texts.add(new Text(text.getString(), text, x - font.m_92852_(text) / 2, y, color));
    }

    /** drawString: returns the x after the text. */
    public int m_280488_(Font font, String text, int x, int y, int color) {
        texts.add(new Text(text, null, x, y, color));
        return x + font.m_92895_(text);
    }

    /** fill. */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) { fills.add(new Fill(x1, y1, x2, y2, color)); }

    /** blit(texture, x, y, u, v, width, height, textureWidth, textureHeight). */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) {
        blits.add(new Blit(texture, x, y, u, v, width, height));
    }

    /** Host helper: every drawn string, in drawing order. */
    public List<String> strings() { return texts.stream().map(Text::text).toList(); }
}
