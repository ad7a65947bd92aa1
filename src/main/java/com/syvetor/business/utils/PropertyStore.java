/*
 * Keeps key-value pairs in a Properties file at StoragePaths.sharedSubDir, active only when
 * AdSwitch.isDebug() is true and a decoded permission is granted. Otherwise put does nothing and
 * get returns the caller's default. A single instance is created through double-checked locking.
 * put and get synchronize on that instance, so within one process a read cannot interleave with a
 * rewrite. put creates the directories and the file, and then writeProperty reloads the whole
 * file, sets the key and writes everything back.
 */
package com.syvetor.business.utils;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import unnamed.AdSwitch;
import unnamed.StoragePaths;

public class PropertyStore {

    /**
     * volatile keeps other threads from seeing a partly constructed instance through the
     * unsynchronized first check.
     */
    private static volatile PropertyStore instance;

    private PropertyStore() {}

    public static PropertyStore getInstance() {
        if (instance == null) {
            synchronized (PropertyStore.class) {
                if (instance == null) {
                    instance = new PropertyStore();
                }
            }
        }
        return instance;
    }

    private void writeProperty(String path, String key, String value) {
        if(!AdSwitch.isDebug() || (!PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) ){
            return;
        }
        Properties properties = new Properties();
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // All existing entries are loaded first, because the FileOutputStream opened next
            // truncates the file and storing must rewrite them along with the new key.
            inputStream = new FileInputStream(path);
            properties.load(inputStream);

            outputStream = new FileOutputStream(path);
            properties.setProperty(key, value);
            // Properties.store also adds a timestamp comment line under this header.
            properties.store(outputStream, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception ce) {
                ce.printStackTrace();
            }
        }
    }

    public synchronized void put(String key, String value){
        if(!AdSwitch.isDebug() || (!PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) ){
            return;
        }
        //目录或文件不存在则创建
        File file1 = new File(StoragePaths.rootDir);
        if (!file1.exists()) {
            // mkdir creates only the last path element, so rootDir is made before appDir.
            file1.mkdir();
        }

        File file2 = new File(StoragePaths.appDir);
        if (!file2.exists()) {
            file2.mkdir();
        }
      
        File file = new File(StoragePaths.sharedSubDir);
        if (!file.exists()) {
            try {
                // An empty file is created so that the FileInputStream in writeProperty can open
                // it; if it is missing, that open throws and the write is skipped.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        writeProperty(StoragePaths.sharedSubDir, key, value);
    
    }


    public synchronized String get(String key, String defaultValue){
        if(!AdSwitch.isDebug() || (!PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) ){
            return defaultValue;
        }
        Properties properties = new Properties();
        // A missing or unreadable file ends in the catch, so the default is returned.
        try (InputStream inputStream = new FileInputStream(StoragePaths.sharedSubDir)) {
            properties.load(inputStream);
            return properties.getProperty(key,defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

   
}
