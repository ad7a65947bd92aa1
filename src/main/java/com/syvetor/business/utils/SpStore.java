/*
 * Wraps SharedPreferences files behind typed getters and setters that store each value under its
 * name plus the Java class name of its type. open builds a new wrapper with its own editor on
 * every call. Writes therefore go through the put methods and reach the file only when commit2 or
 * apply is called on that same wrapper. getPrimary, getSecondary and getTertiary open three named
 * files, getInstance keeps one lazily created wrapper, and clearAllStores wipes the three files
 * along with WebView storage.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebStorage;

import java.util.Map;
import java.util.Set;

import com.syvetor.vipgift.StringDecoder;
import unnamed.MainThreadPoster;

import wendu.dsbridge.DWebView;

public final class SpStore {
    private static volatile SpStore instance;
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;

    private SpStore() {
    }

    /**
     * The wrappers are thrown away; the calls only make Android open the three files.
     */
    public static void initAll() {
        getPrimary(SystemHelper.getApplication());
        getSecondary(SystemHelper.getApplication());
        getTertiary(SystemHelper.getApplication());
    }

    public static SpStore getPrimary(Context context) {
        return open(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    public static SpStore getSecondary(Context context) {
        return open(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    public static SpStore getTertiary(Context context) {
        return open(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    /**
     * Double-checked locking on the volatile field builds the wrapper once, using the first
     * caller's context. If open returns null, the field stays null and the next call tries again.
     */
    public static SpStore getInstance(Context context) {
        if (instance == null) {
            synchronized (SpStore.class) {
                if (instance == null) {
                    instance = open(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                }
            }
        }
        return instance;
    }

    public static void clearAllStores(Context context) {
        // Each getter opens a fresh wrapper, so these clears do not touch puts pending on wrappers
        // held elsewhere.
        getSecondary(context).clear2();
        getTertiary(context).clear2();
        getPrimary(context).clear2();
        clearWebData();
    }

    private static void clearWebData() {
        WebStorage.getInstance().deleteAllData();
        // A throwaway DWebView exists only to reach clearCache, whose true argument also deletes
        // cached files on disk.
        new DWebView(SystemHelper.getApplication()).clearCache(true);
    }

    /**
     * Returns null for a null context or when opening fails, so callers that chain methods need a
     * non-null context. Every caller here passes mode 0.
     */
    public static SpStore open(Context context, String name, int mode) {
        if (context != null) {
            try {
                SpStore instance2 = new SpStore();
                instance2.prefs = context.getSharedPreferences(name, mode);
                instance2.editor = instance2.prefs.edit();
                return instance2;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    // The keys' names are hidden and all alike, so each value is kept under its name and its type.
    private static final Class<?>[] TYPES = {Boolean.class, Float.class, Integer.class, Long.class, String.class, Set.class};

    private static String key(String name, Class<?> type) {
        // For example, key("count", Integer.class) gives "countjava.lang.Integer". putString and
        // putInt with one name therefore make two separate entries, and a getter of the wrong type
        // returns its default.
        return name + type.getName();
    }

    public void clear2() {
        SharedPreferences.Editor editor2 = this.editor;
        if (editor2 != null) {
            // An Editor applies clear before its puts at commit, so values put on this wrapper but
            // not yet committed are written after the wipe and survive it.
            editor2.clear().commit();
        } else if (this.prefs != null) {
            (this.editor = this.prefs.edit()).clear().commit();
        }
    }

    public void removeValue(String key) {
        SharedPreferences sharedPreferences = this.prefs;
        // A fresh editor commits the removal at once, apart from this wrapper's pending puts; a
        // put of the same name committed later writes it back.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Class<?> type : TYPES) {
            editor.remove(key(key, type));
        }
        editor.commit();
    }

    public Map<String, ?> getAll() {
        // Keys come back with their type suffix attached, as stored.
        return this.prefs.getAll();
    }

    public boolean contains(String key) {
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences == null || key == null) {
            return false;
        }
        // True when the name exists under any of the six types.
        for (Class<?> type : TYPES) {
            if (sharedPreferences.contains(key(key, type))) {
                return true;
            }
        }
        return false;
    }

    public boolean getBoolean(String name, boolean defaultValue) {
        SharedPreferences sharedPreferences = this.prefs;
        return sharedPreferences != null ? sharedPreferences.getBoolean(key(name, Boolean.class), defaultValue) : defaultValue;
    }

    public float getFloat(String name, float defaultValue) {
        SharedPreferences sharedPreferences = this.prefs;
        return sharedPreferences != null ? sharedPreferences.getFloat(key(name, Float.class), defaultValue) : defaultValue;
    }

    public int getInt(String name, int defaultValue) {
        SharedPreferences sharedPreferences = this.prefs;
        return sharedPreferences != null ? sharedPreferences.getInt(key(name, Integer.class), defaultValue) : defaultValue;
    }

    public long getLong(String name, long defaultValue) {
        SharedPreferences sharedPreferences = this.prefs;
        return sharedPreferences != null ? sharedPreferences.getLong(key(name, Long.class), defaultValue) : defaultValue;
    }

    public String getString(String name, String defaultValue) {
        SharedPreferences sharedPreferences = this.prefs;
        return sharedPreferences != null ? sharedPreferences.getString(key(name, String.class), defaultValue) : defaultValue;
    }

    public Set<String> getStringSet(String name, Set<String> defaultValue) {
        SharedPreferences sharedPreferences = this.prefs;
        return sharedPreferences != null ? sharedPreferences.getStringSet(key(name, Set.class), defaultValue) : defaultValue;
    }

    public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        this.prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        this.prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Puts only stage values into this wrapper's editor; nothing reaches the file until commit2 or
     * apply, and with no editor the value is dropped silently.
     */
    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = this.editor;
        if (editor != null) {
            editor.putBoolean(key(key, Boolean.class), value);
        }
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = this.editor;
        if (editor != null) {
            editor.putInt(key(key, Integer.class), value);
        }
    }

    public void putFloat(String key, float value) {
        SharedPreferences.Editor editor = this.editor;
        if (editor != null) {
            editor.putFloat(key(key, Float.class), value);
        }
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = this.editor;
        if (editor != null) {
            editor.putLong(key(key, Long.class), value);
        }
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = this.editor;
        if (editor != null) {
            editor.putString(key(key, String.class), value);
        }
    }

    public void putStringSet(String key, Set<String> value) {
        SharedPreferences.Editor editor = this.editor;
        if (editor != null) {
            editor.putStringSet(key(key, Set.class), value);
        }
    }

    public boolean commit2() {
        SharedPreferences.Editor editor = this.editor;
        if (editor != null) {
            // Writes synchronously on the calling thread and returns the commit result; false also
            // means there was no editor.
            return editor.commit();
        }
        return false;
    }

    public void apply() {
        SharedPreferences.Editor editor = this.editor;
        if (editor != null) {
            // Rather than Editor.apply, this posts a commit of the same editor to a worker thread
            // and returns before it runs, so puts made in between may go out in that commit.
            commitAsync(editor);
        }
    }

    public void ensureEditor() {
        // Creates an editor only when none exists, so an existing one keeps its pending puts.
        if (this.editor == null && this.prefs != null) {
            this.editor = this.prefs.edit();
        }
    }

    private static void commitAsync(final SharedPreferences.Editor editor) {
        MainThreadPoster.postToWorker(new Runnable() {
            @Override
            public void run() {
                editor.commit();
            }
        });
    }
}
