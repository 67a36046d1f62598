// Stand-in for the host's net.minecraft.util.Mth (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    /** sin */
    public static float m_14031_(float a) { return (float) Math.sin(a); }
    /** cos */
    public static float m_14089_(float a) { return (float) Math.cos(a); }
    /** clamp(int) */
    public static int m_14045_(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
    /** clamp(float) */
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    /** clamp(double) */
    public static double m_14008_(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    /** lerp(delta, start, end) */
    public static float m_14179_(float delta, float start, float end) { return start + delta * (end - start); }
}
