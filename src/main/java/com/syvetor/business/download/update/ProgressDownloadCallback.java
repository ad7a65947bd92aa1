package com.syvetor.business.download.update;

import java.io.File;

import unnamed.DownloadListener;

/**
 * Hands a download to the listener, its progress only when the whole percentage grows.
 */
public class ProgressDownloadCallback implements DownloadListener {
    private final DownloadListener listener;
    private int percent = -1;

    public ProgressDownloadCallback(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        listener.onStart();
    }

    @Override
    public void onProgress(long current, long total) {
        // An unknown size is handed on as it comes
        int now = total > 0 ? (int) (current * 100 / total) : percent + 1;
        if (now > percent) {
            percent = now;
            listener.onProgress(current, total);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        listener.onError(throwable);
    }

    @Override
    public void onFinish(File file) {
        listener.onFinish(file);
    }
}
