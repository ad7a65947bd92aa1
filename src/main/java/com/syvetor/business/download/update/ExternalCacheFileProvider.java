/*
 * Supplies download target files inside one subdirectory of the app's external cache, falling back
 * to the internal cache.
 */
package com.syvetor.business.download.update;

import android.content.Context;

import com.syvetor.base.utils.FileUtils;
import com.syvetor.business.utils.SystemHelper;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

import unnamed.BaseFileProvider;
import unnamed.UpdateInfo;

public class ExternalCacheFileProvider extends BaseFileProvider {
    private File getCacheDirectory() {
        Context context = SystemHelper.getApplication();
        File cacheDir = context.getExternalCacheDir();
        // getExternalCacheDir can return null when shared storage is unavailable, so the internal
        // cache directory is used instead.
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return new File(cacheDir, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override // unnamed.BaseFileProvider
    public File createFile(UpdateInfo downloadInfo) {
        File downloadDir = getCacheDirectory();
        // Deletes the whole subdirectory first, which also removes a file returned by an earlier
        // createFile or createTempFile call; mkdirs then recreates it empty.
        FileUtils.deleteRecursively(getCacheDirectory().getAbsolutePath());
        downloadDir.mkdirs();
        return new File(downloadDir, StringDecoder.decode(new byte[]{}, new byte[]{}) + downloadInfo.getVersion());
    }

    @Override // unnamed.BaseFileProvider
    public File createTempFile(UpdateInfo downloadInfo) {
        File downloadDir = getCacheDirectory();
        FileUtils.deleteRecursively(getCacheDirectory().getAbsolutePath());
        downloadDir.mkdirs();
        return new File(downloadDir, StringDecoder.decode(new byte[]{}, new byte[]{}) + downloadInfo.getVersion());
    }
}
