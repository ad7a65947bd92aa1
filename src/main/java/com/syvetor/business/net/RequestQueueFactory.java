/*
 * Lazily creates and caches three Volley request queues, each backed by an OkHttp client that
 * carries a Stetho network interceptor. The getters are synchronized on the class, so each queue
 * is built at most once; later calls return the cached instance and ignore the context passed in.
 * The default queue uses Volley's standard setup. The other two come from createQueue, with thread
 * pools sized from the processor count and a disk cache.
 */
package com.syvetor.business.net;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.Volley;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.syvetor.business.utils.SystemHelper;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

import okhttp3.OkHttpClient;

import unnamed.AdSwitch;
import unnamed.OkHttpStack;

public class RequestQueueFactory {
    /**
     * Each queue stays null until its getter first runs, and after that it is kept for the life of
     * the process.
     */
    private static RequestQueue defaultQueue, limitedQueue, multiThreadQueue;

    private RequestQueueFactory() {
    }

    public static synchronized RequestQueue getDefaultQueue(Context context) {

        if (defaultQueue == null) {
            OkHttpClient okHttpClient = new OkHttpClient
                    .Builder()
                    .addNetworkInterceptor(new StethoInterceptor())
                    .build();
            // Volley.newRequestQueue starts the queue itself, so no explicit start call is needed
            // here.
            defaultQueue = Volley.newRequestQueue(context, new OkHttpStack(okHttpClient));
        }
        return defaultQueue;

    }

    public static synchronized RequestQueue getMultiThreadQueue(Context context) {

        // The pool has at least 6 threads: 4 cores give max(6, 3) = 6, and 10 cores give 9.
        int cpuCount = Runtime.getRuntime().availableProcessors();

        if (multiThreadQueue == null) {
            multiThreadQueue = createQueue(context, Math.max(6, cpuCount - 1));
        }
        return multiThreadQueue;

    }

    public static synchronized RequestQueue getLimitedQueue() {

        int cpuCount = Runtime.getRuntime().availableProcessors();

        if (limitedQueue == null) {
            // The pool size is clamped to the range 1 to 4: 2 cores give max(1, min(4, 1)) = 1,
            // and 8 cores give 4. It uses the application context, so callers need none.
            limitedQueue = createQueue(SystemHelper.getApplication(), Math.max(1, Math.min(4, cpuCount - 1)));
        }
        return limitedQueue;

    }

    // Disk-cached queue whose responses are delivered on the serial AsyncTask executor
    public static RequestQueue createQueue(Context context, int maxPool) {

        // The disk cache lives in a subdirectory of the app's cache directory whose name is
        // decoded at runtime.
        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        OkHttpClient okHttpClient;
        OkHttpClient.Builder builder = new OkHttpClient
                .Builder()
                .addNetworkInterceptor(new StethoInterceptor());

        AdSwitch.isDebug();
        okHttpClient = builder.build();

        OkHttpStack okHttpStack = new OkHttpStack(okHttpClient);
        BasicNetwork okHttpNetwork = new BasicNetwork(okHttpStack);
        // Delivering through this executor means response callbacks do not run on the main thread,
        // so listeners that touch the UI must post to it themselves.
        RequestQueue requestQueue = new RequestQueue(new DiskBasedCache(cacheDir),
                okHttpNetwork, maxPool, new ExecutorDelivery(AsyncTask.SERIAL_EXECUTOR));
        // A queue built with this constructor has no running dispatchers until start is called, so
        // requests added to it would never execute.
        requestQueue.start();
        return requestQueue;
    }

}
