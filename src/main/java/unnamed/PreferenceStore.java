/*
 * Wraps one SharedPreferences file with typed getters and setters keyed by string. Each setter
 * opens a fresh editor, writes one key and calls commit, which writes to storage synchronously on
 * the calling thread, so a run of setters costs one write each. Getters return a fixed default
 * when the key is missing: empty string, false, 0 or 0.0f; getBooleanOr lets the caller choose the
 * boolean default. A key must be read with the same type it was written with. Each method also
 * times itself and prints the elapsed milliseconds when they exceed a fixed constant.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import com.syvetor.vipgift.StringDecoder;

public class PreferenceStore {
    /**
     * Obtained once in the constructor. Every method reads and writes through this instance.
     */
    private SharedPreferences prefs;

    public PreferenceStore(Context c, String prefFileName) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file. Instances opened
        // with the same file name in one process share the same underlying preferences object.
        this.prefs = c.getSharedPreferences(prefFileName, 0);
    }

    public void putString(String key, String value) {
        long startTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString(key, value);
        // commit blocks until the write is done. Its boolean result is not used here, unlike in
        // remove, which returns it.
        editor.commit();
        long endTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (endTimeMillis > 1689064725072L) {
            System.out.println(endTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getString(String key) {
        long startTimeMillis = System.currentTimeMillis();
        // A stored empty string and a missing key both give "", so use contains to tell them
        // apart. If the key holds a value of another type, getString throws ClassCastException.
        String ret = this.prefs.getString(key, "");
        long endTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (endTimeMillis > 1689064725072L) {
            System.out.println(endTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public void putBoolean(String key, boolean value) {
        long startTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putBoolean(key, value);
        // Synchronous commit, as in the other setters. Calling this on the main thread blocks it
        // for the duration of the write.
        editor.commit();
        long cost = System.currentTimeMillis() - startTimeMillis;
        if (cost > 1689064725072L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns commit's result, which is true when the change was written to storage. Removing a
     * key that is absent still commits.
     */
    public boolean remove(String key) {
        long now = System.currentTimeMillis();
        SharedPreferences.Editor prefEditor = this.prefs.edit();
        prefEditor.remove(key);
        boolean ret = prefEditor.commit();
        long ret_now = System.currentTimeMillis() - now;
        if (ret_now > 1689064725072L) {
            System.out.println(ret_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public boolean getBoolean(String key) {
        long now = System.currentTimeMillis();
        // A stored false and a missing key both give false here. getBooleanOr avoids this when a
        // true default is needed.
        boolean ret = this.prefs.getBoolean(key, false);
        long ret_now = System.currentTimeMillis() - now;
        if (ret_now > 1689064725072L) {
            System.out.println(ret_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public boolean getBooleanOr(String key, boolean defaultValue) {
        long now = System.currentTimeMillis();
        // defaultValue is returned only when the key is absent, not when it holds false.
        boolean ret = this.prefs.getBoolean(key, defaultValue);
        long ret_now = System.currentTimeMillis() - now;
        if (ret_now > 1689064725072L) {
            System.out.println(ret_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }


    /**
     * True even when the stored value equals the getter's default, which the getters alone cannot
     * show.
     */
    public boolean contains(String key) {
        long now = System.currentTimeMillis();
        boolean ret = this.prefs.contains(key);
        long ret_now = System.currentTimeMillis() - now;
        if (ret_now > 1689064725072L) {
            System.out.println(ret_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public void putInt(String key, int value) {
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = this.prefs.edit();
        // Stored as an int. Reading the key with getLong or getFloat throws ClassCastException,
        // because values are not converted between types.
        editor.putInt(key, value);
        editor.commit();
        long ret_now = System.currentTimeMillis() - now;
        if (ret_now > 1689064725072L) {
            System.out.println(ret_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getInt(String key) {
        long now = System.currentTimeMillis();
        // Missing key gives 0, the same as a stored 0.
        int ret = this.prefs.getInt(key, 0);
        long ret_now = System.currentTimeMillis() - now;
        if (ret_now > 1689064725072L) {
            System.out.println(ret_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public void putFloat(String key, float value) {
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putFloat(key, value);
        editor.commit();
        long ret_now = System.currentTimeMillis() - now;
        if (ret_now > 1689064725072L) {
            System.out.println(ret_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public float getFloat(String key) {
        long now = System.currentTimeMillis();
        // Missing key gives 0.0f, the same as a stored zero.
        float ret = this.prefs.getFloat(key, 0.0f);
        long ret_now = System.currentTimeMillis() - now;
        if (ret_now > 1689064725072L) {
            System.out.println(ret_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public void putLong(String key, long value) {
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putLong(key, value);
        editor.commit();
        long ret_now = System.currentTimeMillis() - now;
        if (ret_now > 1689064725072L) {
            System.out.println(ret_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getLong(String key) {
        long now = System.currentTimeMillis();
        // The int literal 0 widens to a long default of 0L. Reading a key written with putInt
        // throws ClassCastException rather than widening.
        long ret = this.prefs.getLong(key, 0);
        long ret_now = System.currentTimeMillis() - now;
        if (ret_now > 1689064725072L) {
            System.out.println(ret_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
