package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Tencent's MMKV key-value store, whose native libraries do not run in this host. Each
 * store keeps its typed values, per store name, in the application's SharedPreferences file
 * "mmkv.<name>"; as with MMKV, a store is its own editor and every put is written at once.
 */
public class MMKV implements SharedPreferences, SharedPreferences.Editor {
    private static Context context;
    private final String name;

    private MMKV(String name) {
        this.name = name;
    }

    public static String initialize(Context context) {
        MMKV.context = context.getApplicationContext();
        return context.getFilesDir() + "/mmkv";
    }

    public static MMKV mmkvWithID(String name) {
        if (context == null) throw new IllegalStateException("MMKV.initialize() has not run");
        return new MMKV(name);
    }

    private SharedPreferences file() {
        return context.getSharedPreferences("mmkv." + name, Context.MODE_PRIVATE);
    }

    public int importFromSharedPreferences(SharedPreferences preferences) {
        Map<String, ?> all = preferences.getAll();
        for (Map.Entry<String, ?> e : all.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Boolean) putBoolean(e.getKey(), (Boolean) v);
            else if (v instanceof Integer) putInt(e.getKey(), (Integer) v);
            else if (v instanceof Long) putLong(e.getKey(), (Long) v);
            else if (v instanceof Float) putFloat(e.getKey(), (Float) v);
            else if (v instanceof String) putString(e.getKey(), (String) v);
            else if (v instanceof Set) putStringSet(e.getKey(), (Set<String>) v);
        }
        return all.size();
    }

    /**
     * Gives every stored entry here, whereas MMKV itself throws UnsupportedOperationException from
     * getAll and offers allKeys instead.
     */
    @Override public Map<String, ?> getAll() { return file().getAll(); }
    /**
     * Reads go through SharedPreferences, so reading a key with a getter of a different type from
     * the one it was stored under throws ClassCastException, which MMKV does not do because it
     * keeps no type per value.
     */
    @Override public String getString(String key, String defValue) { return file().getString(key, defValue); }
    @Override public Set<String> getStringSet(String key, Set<String> defValues) { return file().getStringSet(key, defValues); }
    @Override public int getInt(String key, int defValue) { return file().getInt(key, defValue); }
    @Override public long getLong(String key, long defValue) { return file().getLong(key, defValue); }
    @Override public float getFloat(String key, float defValue) { return file().getFloat(key, defValue); }
    @Override public boolean getBoolean(String key, boolean defValue) { return file().getBoolean(key, defValue); }
    @Override public boolean contains(String key) { return file().contains(key); }
    @Override public Editor edit() { return this; }
    /**
     * This and unregister pass listeners on to the preferences file, while MMKV throws
     * UnsupportedOperationException from both.
     */
    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) { file().registerOnSharedPreferenceChangeListener(listener); }
    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) { file().unregisterOnSharedPreferenceChangeListener(listener); }

    @Override public Editor putString(String key, String value) { file().edit().putString(key, value).commit(); return this; }
    @Override public Editor putStringSet(String key, Set<String> values) { file().edit().putStringSet(key, values).commit(); return this; }
    @Override public Editor putInt(String key, int value) { file().edit().putInt(key, value).commit(); return this; }
    @Override public Editor putLong(String key, long value) { file().edit().putLong(key, value).commit(); return this; }
    @Override public Editor putFloat(String key, float value) { file().edit().putFloat(key, value).commit(); return this; }
    @Override public Editor putBoolean(String key, boolean value) { file().edit().putBoolean(key, value).commit(); return this; }
    @Override public Editor remove(String key) { file().edit().remove(key).commit(); return this; }
    @Override public Editor clear() { file().edit().clear().commit(); return this; }
    @Override public boolean commit() { return true; }
    @Override public void apply() { }
}
