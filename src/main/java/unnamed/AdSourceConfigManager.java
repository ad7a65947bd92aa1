/*
 * Keeps one process-wide map from a string key to AdSourceIDConfig, loaded from SourceConfigCache.
 * init or initialize must run before getInstance, which otherwise throws IllegalStateException
 * instead of creating the instance. reset empties the map it holds and then reloads through init.
 * The lookup methods tolerate a null map by returning an empty map or null. Every public method
 * times its own run and prints the elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.loader.cache.SourceConfigCache;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class AdSourceConfigManager {
    /**
     * The single instance; it is created only by initialize and stays null until initialize runs.
     */
    private static AdSourceConfigManager instance;

    /**
     * Tag passed to Logger.debug in initialize; its text comes from StringDecoder.decode when the
     * class loads.
     */
    public static final String TAG = 
StringDecoder.decode(new byte[]{}, new byte[]{});

    //多请求源配置
    private Map<String, AdSourceIDConfig> sourceConfigs = new HashMap<>();


    /**
     * Fails fast rather than creating the instance lazily, so callers must have run init or
     * initialize first.
     */
    public static AdSourceConfigManager getInstance() {
        // Each method repeats this pattern: record the start time, and just before returning print
        // the elapsed time if it passes the threshold.
        long startTime = System.currentTimeMillis();
        if(instance == null) {
            // The exception is created first so the elapsed time can still be printed before it is
            // thrown.
            IllegalStateException e = new IllegalStateException(
StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long time = endTime - startTime;
            if(time > 1689064725279L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if(time > 1689064725279L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Passes a null context, which has no effect because initialize never reads its context
     * parameter.
     */
    public static void init() {
        long startTime = System.currentTimeMillis();
        AdSourceConfigManager.initialize(null);
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if(time > 1689064725279L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Repeated calls keep the same instance but reload its map each time, so this also serves as a
     * refresh.
     */
    @Deprecated
    public static void initialize(Context context) {
        long startTime = System.currentTimeMillis();
        if(instance == null) {
            instance = new AdSourceConfigManager();
        }
        instance.sourceConfigs = SourceConfigCache.getConfigs();
        Logger.debug(TAG, 
StringDecoder.decode(new byte[]{}, new byte[]{}) + instance.sourceConfigs.toString());
        long endTime = System.currentTimeMillis();

        long time = endTime - startTime;
        if(time > 1689064725279L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    /**
     * Clearing happens before reloading, so a caller still holding the map from getSourceConfigs
     * sees it emptied. If no instance exists yet, init creates one.
     */
    public static void reset() {
        long startTime = System.currentTimeMillis();
        if(instance != null) {
            instance.sourceConfigs.clear();
        }
        AdSourceConfigManager.init();
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if(time > 1689064725279L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Private so that instances come only from initialize.
     */
    private AdSourceConfigManager() {

    }

    /**
     * Returns the held map itself, so changes made by callers affect later lookups. In the null
     * case it returns a new empty map that is not stored, so anything written to it is lost.
     */
    public Map<String, AdSourceIDConfig> getSourceConfigs() {
        long startTime = System.currentTimeMillis();
        if(sourceConfigs == null) {
            HashMap<String, AdSourceIDConfig> map = new HashMap<>();
            long endTime = System.currentTimeMillis();
            long time = endTime - startTime;
            if(time > 1689064725279L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return map;
        }
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if(time > 1689064725279L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceConfigs;
    }

    /**
     * Returns null both when the map is null and when the key is absent. A key that is present but
     * mapped to null also yields null, so callers cannot tell these cases apart.
     */
    public AdSourceIDConfig getSourceConfig(String type) {
        long startTime = System.currentTimeMillis();
        if(sourceConfigs == null) {
            long endTime = System.currentTimeMillis();
            long time = endTime - startTime;
            if(time > 1689064725279L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if(!sourceConfigs.containsKey(type)) {
            long endTime = System.currentTimeMillis();
            long time = endTime - startTime;
            if(time > 1689064725279L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdSourceIDConfig config = sourceConfigs.get(type);
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if(time > 1689064725279L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }


}
