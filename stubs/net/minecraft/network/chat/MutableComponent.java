// Stand-in for the host's net.minecraft.network.chat.MutableComponent (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.ChatFormatting;

/** Literal text or a translation key with args, a colour and formats, and appended siblings. */
public class MutableComponent implements Component {
    private static Map<String, String> lang;

    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private final EnumSet<ChatFormatting> formats = EnumSet.noneOf(ChatFormatting.class);
    private ChatFormatting color;

    MutableComponent(String text, String key, Object[] args) { this.text = text; this.key = key; this.args = args; }

    /** append(component) */
    public MutableComponent m_7220_(Component c) { siblings.add(c); return this; }
    /** append(literal text) */
    public MutableComponent m_130946_(String s) { return m_7220_(Component.m_237113_(s)); }
    /** withStyle(format): a colour replaces the colour, other formats are added */
    public MutableComponent m_130940_(ChatFormatting f) {
        if (f.isColor()) color = f; else formats.add(f);
        return this;
    }
    /** withStyle(formats...) */
    public MutableComponent m_130944_(ChatFormatting... fs) {
        for (ChatFormatting f : fs) m_130940_(f);
        return this;
    }

    @Override public ChatFormatting getColor() { return color; }
    public boolean hasFormat(ChatFormatting f) { return formats.contains(f); }
    public List<Component> getSiblings() { return siblings; }

    @Override public String getString() {
        StringBuilder sb = new StringBuilder(key == null ? text : translate());
        for (Component c : siblings) sb.append(c.getString());
        return sb.toString();
    }

    @Override public String toString() { return getString(); }

    private String translate() {
        String format = lang().get(key);
        if (format == null) return key;
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < format.length(); i++) {
            char ch = format.charAt(i);
            if (ch != '%' || i + 1 >= format.length()) { out.append(ch); continue; }
            char n = format.charAt(i + 1);
            if (n == '%') { out.append('%'); i++; }
            else if (n == 's') { out.append(arg(next++)); i++; }
            else {
                int j = i + 1;
                while (j < format.length() && Character.isDigit(format.charAt(j))) j++;
                if (j > i + 1 && format.startsWith("$s", j)) {
                    out.append(arg(Integer.parseInt(format.substring(i + 1, j)) - 1));
                    i = j + 1;
                } else out.append(ch);
            }
        }
        return out.toString();
    }

    private String arg(int i) {
        if (i < 0 || i >= args.length) return "";
        Object a = args[i];
        return a instanceof Component c ? c.getString() : String.valueOf(a);
    }

    private static synchronized Map<String, String> lang() {
        if (lang == null) {
            lang = new HashMap<>();
            // Reads only the mod's own en_us.json from the classpath, unlike the game, which
            // resolves keys through the selected language and its loaded resource packs.
            try (InputStream in = MutableComponent.class.getResourceAsStream("/assets/zallazo/lang/en_us.json")) {
                if (in != null) {
                    JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : json.entrySet()) lang.put(e.getKey(), e.getValue().getAsString());
                }
            } catch (Exception e) {
                // an unreadable file leaves the keys unresolved
            }
        }
        return lang;
    }
}
