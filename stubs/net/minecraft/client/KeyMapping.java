// Stand-in for the host's net.minecraft.client.KeyMapping (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraftforge.client.settings.IKeyConflictContext;

public class KeyMapping {
    public final String name, category;
    public final IKeyConflictContext context;
    public final InputConstants.Type type;
    /** The GLFW key code. */
    public final int key;
    private int clickCount;

    public KeyMapping(String name, IKeyConflictContext context, InputConstants.Type type, int key, String category) {
        this.name = name; this.context = context; this.type = type; this.key = key; this.category = category;
    }

    /** Host: the key went down once. */
    public void press() { clickCount++; }

    /** consumeClick: takes one queued press. */
    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
