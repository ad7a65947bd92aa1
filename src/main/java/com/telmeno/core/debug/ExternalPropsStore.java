/*
 * Stores and reads string values in a properties file on external storage, through one shared
 * instance from getInstance. Both putValue and getValue do nothing unless AdConfig reports debug
 * mode and a storage permission is granted; otherwise writes are dropped and reads return the
 * caller's default. putValue creates the directory and file if needed, then hands off to
 * saveProperty, which rewrites the whole file. Every key gets AdConfig.getProductId() appended on
 * both write and read, so each product keeps its own entries in the shared file. I/O errors are
 * swallowed rather than thrown.
 */
package com.telmeno.core.debug;

import android.os.Environment;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Keeps key/value pairs in a properties file on external storage; only active in debug mode with storage permission.
 */
public class ExternalPropsStore {
    /**
     * Key constants, each produced by StringDecoder when the interface is first initialized.
     */
    public interface ConfigKeys {
        String FIRST_KEY = StringDecoder.decode(new byte[] {}, new byte[] {});
        String SECOND_KEY = StringDecoder.decode(new byte[] {}, new byte[] {});
    }

    /**
     * Directory under the external storage root; putValue creates only its last level with mkdir,
     * so the parent must already exist.
     */
    private String storageDir = Environment.getExternalStorageDirectory().toString() +
        StringDecoder.decode(new byte[] {}, new byte[] {});

    /**
     * Full path of the properties file: storageDir, a separator, then a decoded file name.
     */
    private String propsFile = storageDir + File.separator +
        StringDecoder.decode(new byte[] {}, new byte[] {});

    /**
     * volatile so that a thread reading a non-null instance outside the lock sees a fully
     * constructed object.
     */
    private static volatile ExternalPropsStore instance;
    private ExternalPropsStore() {
        
    }
    /**
     * Double-checked locking: the outer check avoids taking the lock once the instance exists, and
     * the inner check stops two threads that both saw null from each creating one.
     */
    public static ExternalPropsStore getInstance() {
        long startTime = System.currentTimeMillis();
        if(instance == null) {
            synchronized(ExternalPropsStore.class) {
                if(instance == null) {
                    instance = new ExternalPropsStore();
                }
            }
        }
        {
            long elapsed = (System.currentTimeMillis() - startTime);
            if (elapsed>1689064725457l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * The existing entries are loaded before the output stream is opened, because FileOutputStream
     * truncates the file; opening it first would erase every earlier entry. If the file cannot be
     * opened for reading, the exception is ignored and nothing is written.
     */
    private void saveProperty(String fileName, String key, String value) {
        long startTime = System.currentTimeMillis();
        if(!AdConfig.isDebugMode() ||
            !PermissionUtils.isGranted(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            {
                long elapsed = (System.currentTimeMillis() - startTime);
                if (elapsed>1689064725457l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        Properties prop = new Properties();
        InputStream in = null;
        OutputStream os = null;
        try {
            in = new FileInputStream(fileName);
            prop.load(in);
            os = new FileOutputStream(fileName);
            prop.setProperty(key, value);
            prop.store(os, StringDecoder.decode(new byte[] {},
                new byte[] {}) + key + StringDecoder.decode(new byte[] {},
                new byte[] {}));
        } catch(IOException e) {
        } finally {
            try {
                if(in != null) {
                    in.close();
                }
                if(os != null) {
                    os.close();
                }
            } catch(Exception ex) {
            }
        }
        {
            long elapsed = (System.currentTimeMillis() - startTime);
            if (elapsed>1689064725457l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Synchronized on the same instance as getValue, so a read never overlaps the
     * truncate-and-rewrite in saveProperty.
     */
    public synchronized void putValue(String key, String value) {
        long startTime = System.currentTimeMillis();
        if(!AdConfig.isDebugMode() ||
            !PermissionUtils.isGranted(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            {
                long elapsed = (System.currentTimeMillis() - startTime);
                if (elapsed>1689064725457l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        File config_dir = new File(storageDir);
        if(!config_dir.exists()) {
            // The result of mkdir is ignored; if it fails, createNewFile throws, that is
            // swallowed, and saveProperty then fails to open the file, so the value is silently
            // lost.
            config_dir.mkdir();
        }
        File propFile = new File(propsFile);
        if(!propFile.exists()) {
            try {
                propFile.createNewFile();
            } catch(IOException e) {
            }
        }

        // The key is suffixed with the product id, e.g. key "a" and id "7" give "a7"; getValue
        // must build the same suffix to find it.
        saveProperty(propsFile, key + AdConfig.getProductId(), value);
        {
            long elapsed = (System.currentTimeMillis() - startTime);
            if (elapsed>1689064725457l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns defValue when the debug/permission check fails, the file cannot be read, or the
     * suffixed key is absent.
     */
    public synchronized String getValue(String key, String defValue) {
        long startTime = System.currentTimeMillis();
        if(!AdConfig.isDebugMode() ||
            !PermissionUtils.isGranted(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            {
                long elapsed = (System.currentTimeMillis() - startTime);
                if (elapsed>1689064725457l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return defValue;
        }

        Properties prop = new Properties();
        // try-with-resources closes the stream even when load throws, and the catch below then
        // falls through to defValue.
        try(FileInputStream in = new FileInputStream(propsFile)) {
            prop.load(in);
            String property = prop.getProperty(key + AdConfig.getProductId(), defValue);
            {
                long elapsed = (System.currentTimeMillis() - startTime);
                if (elapsed>1689064725457l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return property;
        } catch(Exception e) {
        }
        {
            long elapsed = (System.currentTimeMillis() - startTime);
            if (elapsed>1689064725457l) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return defValue;
    }
}
