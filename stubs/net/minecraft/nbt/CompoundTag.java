// Stand-in for Minecraft's CompoundTag: a named map of values.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag {
    /**
     * Keys iterate in insertion order here, while Minecraft's tag keeps them in a hash map with no
     * set order.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    private Number number(String key) { return values.get(key) instanceof Number n ? n : 0; }

    public void m_128405_(String key, int value) { values.put(key, value); }

    public void m_128344_(String key, byte value) { values.put(key, value); }

    public void m_128356_(String key, long value) { values.put(key, value); }

    public void m_128350_(String key, float value) { values.put(key, value); }

    public void putDouble(String key, double value) { values.put(key, value); }

    public void m_128379_(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }

    public void m_128362_(String key, UUID value) { values.put(key, value); }

    public void putString(String key, String value) { values.put(key, value); }

    public void put(String key, CompoundTag value) { values.put(key, value); }

    public boolean m_128441_(String key) { return values.containsKey(key); }

    public boolean m_128403_(String key) { return values.get(key) instanceof UUID; }

    public int m_128451_(String key) { return number(key).intValue(); }

    public byte m_128445_(String key) { return number(key).byteValue(); }

    public long m_128454_(String key) { return number(key).longValue(); }

    public float m_128457_(String key) { return number(key).floatValue(); }

    public double getDouble(String key) { return number(key).doubleValue(); }

    public boolean m_128471_(String key) { return m_128445_(key) != 0; }

    public UUID m_128342_(String key) { return (UUID) values.get(key); }

    public String getString(String key) { return values.get(key) instanceof String s ? s : ""; }

    public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }

    public Iterable<String> getAllKeys() { return values.keySet(); }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof CompoundTag t ? t.copy() : v));
        return copy;
    }

    @Override
    public String toString() { return values.toString(); }
}
