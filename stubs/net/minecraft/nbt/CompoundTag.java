// Stand-in for Minecraft's CompoundTag: a map of named values, booleans kept as bytes.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public final class CompoundTag {
    private final Map<String, Number> tags = new HashMap<>();

    public void putBoolean(String key, boolean value) {
        tags.put(key, (byte) (value ? 1 : 0));
    }

    public void putDouble(String key, double value) {
        tags.put(key, value);
    }

    public void putFloat(String key, float value) {
        tags.put(key, value);
    }

    public boolean getBooleanOr(String key, boolean fallback) {
        Number value = tags.get(key);
        return value == null ? fallback : value.byteValue() != 0;
    }

    public double getDoubleOr(String key, double fallback) {
        Number value = tags.get(key);
        return value == null ? fallback : value.doubleValue();
    }

    public float getFloatOr(String key, float fallback) {
        Number value = tags.get(key);
        return value == null ? fallback : value.floatValue();
    }
}
