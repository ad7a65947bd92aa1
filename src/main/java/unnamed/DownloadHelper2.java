/*
 * Downloads a package file through the system DownloadManager, hands the finished file to an
 * install helper, and can launch the installed app once a matching package broadcast arrives. A
 * process-wide singleton registers two broadcast receivers when it is constructed. download()
 * enqueues work on a background thread and records the file name, and the package name when asked,
 * as pending. Each completion or package broadcast removes its entry. Once both pending lists are
 * empty the receivers are unregistered and the singleton is discarded, so the next getInstance()
 * call registers fresh receivers.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import androidx.core.content.ContextCompat;

import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.utils.SystemHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadHelper2 {
    /**
     * Relative folder under the app's external files directory; startDownload uses it both to
     * delete an older copy and as the DownloadManager destination folder.
     */
    private static final String downloadDir = Environment.DIRECTORY_DOWNLOADS + File.separator + StringDecoder.decode(new byte[]{},new byte[]{});

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile DownloadHelper2 instance;

    private Context context;
    private BroadcastReceiver downloadCompleteReceiver;
    private BroadcastReceiver packageReceiver;

    private DownloadManager downloadManager;
    /**
     * File names of enqueued downloads not yet reported complete; synchronized because it is
     * written from the download thread and read from receiver callbacks.
     */
    private List<String> pendingFiles;
    /**
     * Package names to launch after install; added only when launchAfter is true and a non-empty
     * name is given.
     */
    private List<String> pendingPackages;
    /**
     * Maps DownloadManager ids to file names so the completion receiver can tell which pending
     * entry to drop.
     */
    private ConcurrentHashMap<Long, String> downloadNames;

    private DownloadHelper2(Context context) {
        // Keeps the application context, so the singleton does not hold on to an Activity and its
        // receivers outlive any one screen.
        this.context = context.getApplicationContext();
        this.pendingFiles = Collections.synchronizedList(new ArrayList());
        this.pendingPackages = Collections.synchronizedList(new ArrayList());
        this.downloadNames = new ConcurrentHashMap<>();
        // Receivers are registered per instance, so the instance built after a reset starts
        // listening again.
        this.registerReceivers();
    }

    /**
     * The Context argument is used only when a new instance is created; later calls return the
     * existing one until reset clears it.
     */
    public static DownloadHelper2 getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadHelper2.class) {
                if (instance == null) {
                    instance = new DownloadHelper2(context);
                }
            }
        }
        return instance;
    }

    private void registerReceivers() {
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                    // For package broadcasts the data URI carries the package name as its
                    // scheme-specific part, which is then matched against pendingPackages.
                    String path = intent.getData().getSchemeSpecificPart();
                    // Only packages requested with launchAfter are launched; installs of any other
                    // app are ignored.
                    if (pendingPackages.contains(path)) {
                        PackageUtils.launchApp(context, path);
                        pendingPackages.remove(path);
                        unregisterIfIdle();
                    }
                }
            }
        };
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(StringDecoder.decode(new byte[]{},new byte[]{}));
        packageFilter.addDataScheme(StringDecoder.decode(new byte[]{},new byte[]{}));
        context.registerReceiver(packageReceiver, packageFilter);

        downloadCompleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                    // -1 is the fallback when the extra is absent; a query for that id then finds
                    // no row and fileUri stays null.
                    long id = intent.getLongExtra(StringDecoder.decode(new byte[]{},new byte[]{}), -1L);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(id);
                    Cursor c = null;
                    String fileUri = null;
                    try {
                        // Any failure while querying leaves fileUri null and skips installation,
                        // while the finally block still closes the cursor.
                        c = downloadManager.query(query);
                        if (c.moveToFirst()) {
                            fileUri = c.getString(c.getColumnIndex(StringDecoder.decode(new byte[]{},new byte[]{})));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (c != null) {
                            c.close();
                        }
                    }
                    // Installation is attempted only when a local URI was read; the pending entry
                    // is dropped either way so the helper can still go idle.
                    if (fileUri != null) {
                        SystemHelper.installApk(fileUri, DownloadHelper2.this.context);
                    }
                    String name = downloadNames.get(id);
                    // Example: if id 42 was stored under name N, this removes N from pendingFiles;
                    // with no packages waiting, unregisterIfIdle then resets the helper.
                    pendingFiles.remove(name);
                    unregisterIfIdle();
                }
            }
        };
        context.registerReceiver(downloadCompleteReceiver, new IntentFilter(StringDecoder.decode(new byte[]{},new byte[]{})));
    }

    /**
     * Returns at once; enqueueing runs on a new thread, so the caller learns of a failure only
     * through the toast posted from startDownload.
     */
    public void download(final String title, final String downloadUrl, final String packageName, final boolean shouldInstall) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                startDownload(title, downloadUrl, packageName, shouldInstall);
            }
        }).start();
    }

    private void startDownload(final String title, final String downloadUrl, final String packageName, boolean launchAfter) {
        // Fetched lazily here rather than in the constructor; the completion receiver's query
        // depends on this having run.
        if (downloadManager == null) {
            downloadManager = (DownloadManager) ContextCompat.getSystemService(context, DownloadManager.class);
        }
        try {
            Uri uri = Uri.parse(downloadUrl);
            DownloadManager.Request request = new DownloadManager.Request(uri);

            // A null title falls back to the current millisecond timestamp, and the fixed suffix
            // is appended only when the name does not already end with it.
            String fileName = title == null ? String.valueOf(System.currentTimeMillis()) : title;
            if (!fileName.endsWith(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                fileName = fileName + StringDecoder.decode(new byte[]{},new byte[]{});
            }

            // Remove any previous copy at the target path
            File oldFile = context.getExternalFilesDir(downloadDir + File.separator + fileName);
            if (oldFile.exists()) {
                oldFile.delete();
            }

            // The destination combines downloadDir and fileName under the app's external files
            // directory, matching the path checked for deletion above.
            request.setDestinationInExternalFilesDir(context, downloadDir, fileName);
            request.setDescription((title != null ? title : "") + StringDecoder.decode(new byte[]{},new byte[]{}));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringDecoder.decode(new byte[]{},new byte[]{}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);

            // enqueue returns the id that the completion broadcast later carries, which is why it
            // is stored in downloadNames.
            long downloadId = downloadManager.enqueue(request);
            // every download stays pending until it completes, named or not
            downloadNames.put(downloadId, fileName);
            pendingFiles.add(fileName);
            // A null or empty package name, or launchAfter false, skips launch tracking, so only
            // the file entry keeps the helper active.
            if (!TextUtils.isEmpty(packageName) && launchAfter) {
                pendingPackages.add(packageName);
            }
        } catch (Exception e) {
            // The toast is posted to the main looper because this code runs on the background
            // thread started by download().
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils2.makeText(context, title + StringDecoder.decode(new byte[]{},new byte[]{}), 0).show();
                }
            });
        }
    }

    /**
     * Called after each completion and each launch; resetting only when both lists are empty keeps
     * the receivers alive while any download or launch is still awaited.
     */
    private void unregisterIfIdle() {
        if (pendingFiles.isEmpty() && pendingPackages.isEmpty()) {
            reset();
        }
    }

    /**
     * Unregisters both receivers, clears all tracking state and drops the singleton, so
     * getInstance builds and registers a new one.
     */
    private void reset() {
        context.unregisterReceiver(packageReceiver);
        context.unregisterReceiver(downloadCompleteReceiver);
        pendingFiles.clear();
        pendingPackages.clear();
        downloadNames.clear();
        instance = null;
    }

    /**
     * Lets callers tear the helper down early, discarding the tracking of any downloads still
     * pending.
     */
    public static void release() {
        if (instance != null) {
            instance.reset();
        }
    }
}
