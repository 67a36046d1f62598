// Stand-in for the host's net.minecraft.util.GsonHelper (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.util;

import com.google.gson.JsonObject;

public final class GsonHelper {
    private GsonHelper() {}

    /** getAsInt(json, key, fallback): the member as an int, or the fallback when it is absent */
    public static int m_13824_(JsonObject json, String key, int fallback) {
        return json.has(key) && json.get(key).isJsonPrimitive() ? json.get(key).getAsInt() : fallback;
    }
}
