package com.syvetor.business.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvetor.business.utils.SystemHelper;

/**
 * Holds the server environment chosen in the debug menu ("token"): the base URL that
 * NetRequestParams puts in front of every request path while debugging is on.
 * Kept in its own preferences file, so that switching the environment (which clears the
 * app's stores and restarts the process) keeps it.
 */
public class SessionStore {

    private static final String PREFS_NAME = "session_store";
    private static final String KEY_TOKEN = "token";

    private static volatile SessionStore instance;

    private String token;

    private SessionStore() {
    }

    public static SessionStore getInstance() {
        if (instance == null) {
            synchronized (SessionStore.class) {
                if (instance == null) {
                    instance = new SessionStore();
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return SystemHelper.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return the chosen base URL, or "" when none was chosen
     */
    public synchronized String getBaseUrl() {
        if (token == null) {
            token = prefs().getString(KEY_TOKEN, "");
        }
        return token;
    }

    public synchronized void setToken(String token) {
        this.token = token == null ? "" : token;
        prefs().edit().putString(KEY_TOKEN, this.token).commit();
    }

    /**
     * Drops what is held in memory; the next read takes the stored choice again.
     */
    public synchronized void clear() {
        token = null;
    }
}
