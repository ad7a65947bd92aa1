/*
 * Writes a download's start, each error and the finished file's absolute path to the log under the
 * class name. Progress calls log nothing, so frequent updates add no lines.
 */
package com.syvetor.business.download.update;

import com.syvetor.business.utils.LogUtils;

import java.io.File;

import unnamed.DownloadListener;

/**
 * Logs the states a download goes through.
 */
public class DownloadStateCallback implements DownloadListener {
    private static final String TAG = DownloadStateCallback.class.getSimpleName();

    @Override
    public void onStart() {
        LogUtils.debug(TAG, "start");
    }

    @Override
    public void onProgress(long current, long total) {
    }

    @Override
    public void onError(Throwable throwable) {
        LogUtils.error(TAG, throwable);
    }

    @Override
    public void onFinish(File file) {
        LogUtils.info(TAG, file.getAbsolutePath());
    }
}
