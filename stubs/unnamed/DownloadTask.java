// Stand-in for the update library's (UpdatePlugin) download worker, whose package was lost in
// this copy and which is not served: one download over HTTP (OkHttp) into the provider's files,
// with the listeners called on the main thread and the install prompt shown when it is done.
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ActivityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs one download: start posts to the main thread and shows the update creator's prompt when
 * there is one and a top activity, whose confirm calls download, else downloads at once. download
 * gathers the config's listeners, plus a UI listener unless silent, calls onStart and enqueues an
 * OkHttp call. The response streams into the temp file, posting progress per read, then is renamed
 * to the target. Errors reach onError on the main thread. finish sets the file that
 * CompletionHandler passes to the install prompt, which it shows itself when there is no UI
 * listener.
 */
public class DownloadTask implements Callback {
    private final OkHttpClient client;
    private final DownloadRequest request;
    private final DownloadTaskConfig config;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<DownloadListener> listeners = new ArrayList<>();
    private final CompletionHandler completionHandler = new CompletionHandler();
    private DownloadListener uiListener;
    private File file;

    DownloadTask(OkHttpClient client, DownloadRequest request, DownloadTaskConfig config) {
        this.client = client;
        this.request = request;
        this.config = config;
    }

    public CompletionHandler getCompletionHandler() {
        return completionHandler;
    }

    // With a prompt before the download, the download waits for its confirm
    void start() {
        mainHandler.post(() -> {
            Activity activity = ActivityUtils.getTopActivity();
            if (config.updateCreator != null && activity != null) {
                config.updateCreator.task = this;
                show(config.updateCreator.create(activity));
            } else {
                download();
            }
        });
    }

    void download() {
        listeners.addAll(config.listeners);
        Activity activity = ActivityUtils.getTopActivity();
        if (config.uiProvider != null && !request.isSilent() && activity != null) {
            config.uiProvider.updateManager = this;
            uiListener = config.uiProvider.createListener(this, activity);
            listeners.add(uiListener);
        }
        for (DownloadListener listener : listeners) {
            listener.onStart();
        }
        Request httpRequest;
        try {
            httpRequest = new Request.Builder().url(request.getUrl()).build();
        } catch (IllegalArgumentException e) {
            fail(e);
            return;
        }
        client.newCall(httpRequest).enqueue(this);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        fail(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        File target = config.fileProvider.createFile(request);
        File temp = config.fileProvider.createTempFile(request);
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful()) {
                throw new IOException(response.toString());
            }
            long total = body.contentLength();
            long current = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    current += n;
                    long progress = current;
                    mainHandler.post(() -> {
                        for (DownloadListener listener : listeners) {
                            listener.onProgress(progress, total);
                        }
                    });
                }
            }
            if (!temp.equals(target) && !temp.renameTo(target)) {
                throw new IOException(target.getPath());
            }
        } catch (IOException e) {
            temp.delete();
            fail(e);
            return;
        }
        mainHandler.post(() -> finish(target));
    }

    private void fail(Throwable throwable) {
        mainHandler.post(() -> {
            for (DownloadListener listener : listeners) {
                listener.onError(throwable);
            }
        });
    }

    // Without a download UI the task shows the install prompt itself
    private void finish(File target) {
        file = target;
        for (DownloadListener listener : listeners) {
            listener.onFinish(target);
        }
        if (uiListener == null) {
            completionHandler.handle(ActivityUtils.getTopActivity());
        }
    }

    private static void show(Dialog dialog) {
        if (dialog != null) {
            dialog.show();
        }
    }

    public class CompletionHandler {
        public void handle(Activity activity) {
            if (config.installCreator != null && activity != null) {
                config.installCreator.apkFile = file;
                show(config.installCreator.create(activity));
            }
        }
    }
}
