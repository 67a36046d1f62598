// Stand-in for the host's net.minecraft.nbt.CompoundTag (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** Values are kept as Byte, Integer, Long, Float, Double, String, UUID, CompoundTag or ListTag. */
public class CompoundTag implements Tag {
    final Map<String, Object> values = new LinkedHashMap<>();

    @Override public byte getId() { return 10; }

    private Number num(String key) { return values.get(key) instanceof Number n ? n : 0; }

    /** putByte */
    public void m_128344_(String key, byte v) { values.put(key, v); }
    /** putInt */
    public void m_128405_(String key, int v) { values.put(key, v); }
    /** putLong */
    public void m_128356_(String key, long v) { values.put(key, v); }
    /** putFloat */
    public void m_128350_(String key, float v) { values.put(key, v); }
    /** putString */
    public void m_128359_(String key, String v) { values.put(key, v); }
    /** putUUID */
    public void m_128362_(String key, UUID v) { values.put(key, v); }
    /** putBoolean (stored as a byte) */
    public void m_128379_(String key, boolean v) { values.put(key, (byte) (v ? 1 : 0)); }
    /** put(key, tag) */
    public Tag m_128365_(String key, Tag tag) { Object old = values.put(key, tag); return old instanceof Tag t ? t : null; }

    /** contains(key) */
    public boolean m_128441_(String key) { return values.containsKey(key); }
    /** getByte (0 when absent) */
    public byte m_128445_(String key) { return num(key).byteValue(); }
    /** getInt */
    public int m_128451_(String key) { return num(key).intValue(); }
    /** getLong */
    public long m_128454_(String key) { return num(key).longValue(); }
    /** getFloat */
    public float m_128457_(String key) { return num(key).floatValue(); }
    /** getBoolean */
    public boolean m_128471_(String key) { return m_128445_(key) != 0; }
    /** getString ("" when absent) */
    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }
    /** getUUID */
    public UUID m_128342_(String key) {
        if (values.get(key) instanceof UUID u) return u;
        throw new IllegalArgumentException("No UUID under " + key);
    }
    /** getCompound (a new empty one when absent) */
    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    /** getList(key, element type id): an empty list when absent or of another element type */
    public ListTag m_128437_(String key, int type) {
        if (values.get(key) instanceof ListTag l && (l.isEmpty() || l.elementType() == type)) return l;
        return new ListTag();
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.values.equals(values); }
    @Override public int hashCode() { return values.hashCode(); }
    @Override public String toString() { return values.toString(); }
}
