/*
 * Places the update package and its partial download in a named cache subdirectory, keeping the
 * requested file and clearing other files. createFile and createTempFile build a name from the
 * version and get the directory from prepareDirectory. They create the directory on the calling
 * thread and return the File, while CachedExecutor removes the other files later.
 */
package com.syvetor.business.download.update;

import java.io.File;

import com.syvetor.business.utils.SystemHelper;
import com.syvetor.vipgift.StringDecoder;

import unnamed.BaseFileProvider;
import unnamed.CachedExecutor;
import unnamed.UpdateInfo;

public class UpdateFileProvider extends BaseFileProvider {
    private final String cacheDirName;

    public UpdateFileProvider(String cacheDirName) {
        this.cacheDirName = cacheDirName;
    }

    public static File getCacheFile(String fileName) {
        File cacheDir = SystemHelper.getApplication().getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = SystemHelper.getApplication().getCacheDir();
        }
        // The decoded suffix is joined to the path string itself, not added as a child, and
        // fileName becomes the child.
        return new File(cacheDir.getAbsolutePath() + StringDecoder.decode(new byte[]{}, new byte[]{}), fileName);
    }

    public static String getApkFileName(String version) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + version;
    }

    public static String getTempFileName(String version) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + version;
    }

    @Override // unnamed.BaseFileProvider
    public File createFile(UpdateInfo downloadInfo) {
        File parentDir = prepareDirectory(getApkFileName(downloadInfo.getVersion()));
        parentDir.mkdirs();
        return new File(parentDir, getApkFileName(downloadInfo.getVersion()));
    }

    @Override // unnamed.BaseFileProvider
    public File createTempFile(UpdateInfo downloadInfo) {
        File parentDir = prepareDirectory(getTempFileName(downloadInfo.getVersion()));
        parentDir.mkdirs();
        return new File(parentDir, getTempFileName(downloadInfo.getVersion()));
    }

    // Returns the cache directory and removes every other file in it in the background.
    private File prepareDirectory(String keepName) {
        File parentDir = getCacheFile(this.cacheDirName);
        // Deletion runs asynchronously and may finish after the caller has started writing. Only
        // keepName is spared, so createFile can remove the same version's temp file, and
        // createTempFile the package file.
        CachedExecutor.getInstance().execute(() -> {
            deleteOtherFiles(parentDir, keepName);
        });
        return parentDir;
    }

    private static void deleteOtherFiles(File dir, String keep) {
        File[] files = dir.listFiles();
        // listFiles returns null when the directory does not exist yet; subdirectories are never
        // deleted.
        if (files != null) {
            for (File item : files) {
                if (!item.isDirectory() && !item.getName().equals(keep)) {
                    item.delete();
                }
            }
        }
    }
}
