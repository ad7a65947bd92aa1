// Stand-in for Tencent MMKV (com.tencent:mmkv), whose native library cannot load on the JVM:
// a map-backed key-value store per id, kept for the life of the process, with only the members
// the app calls.
package com.tencent.mmkv;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MMKV {
    private static final String DEFAULT_ID = "mmkv.default";
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    private MMKV() {
    }

    /**
     * Needs no MMKV.initialize call first, unlike MMKV, which throws IllegalStateException when
     * defaultMMKV or mmkvWithID comes before it.
     */
    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    public static synchronized MMKV mmkvWithID(String mmapID) {
        MMKV kv = instances.get(mmapID);
        if (kv == null) {
            kv = new MMKV();
            instances.put(mmapID, kv);
        }
        return kv;
    }

    public boolean encode(String key, int value) {
        values.put(key, value);
        return true;
    }

    public boolean encode(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return true;
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    public int decodeInt(String key, int defaultValue) {
        Object v = values.get(key);
        return v instanceof Integer ? (Integer) v : defaultValue;
    }

    public MMKV putInt(String key, int value) {
        encode(key, value);
        return this;
    }

    public int getInt(String key, int defaultValue) {
        return decodeInt(key, defaultValue);
    }

    public MMKV putLong(String key, long value) {
        values.put(key, value);
        return this;
    }

    /**
     * Values keep their Java type here, so a key written with putInt reads back as the default
     * through getLong, unlike MMKV's untyped storage.
     */
    public long getLong(String key, long defaultValue) {
        Object v = values.get(key);
        return v instanceof Long ? (Long) v : defaultValue;
    }

    public MMKV putBoolean(String key, boolean value) {
        values.put(key, value);
        return this;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object v = values.get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public MMKV putString(String key, String value) {
        encode(key, value);
        return this;
    }

    public String getString(String key, String defaultValue) {
        return decodeString(key, defaultValue);
    }
}
