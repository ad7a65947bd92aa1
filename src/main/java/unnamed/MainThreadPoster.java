/*
 * Schedules runnables on the Android main thread, on a background HandlerThread that starts
 * lazily, or on the shared CachedExecutor pool. Main-thread work goes through one Handler bound to
 * the main Looper. Delayed worker work goes through a second Handler whose HandlerThread starts
 * the first time it is needed. Both handlers are static, shared by all callers and created under
 * the class lock. Null runnables are ignored everywhere. postToWorker uses the thread pool rather
 * than the HandlerThread, so removeFromWorker can cancel only tasks posted through
 * postToWorkerDelayed.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import com.syvetor.vipgift.StringDecoder;

public class MainThreadPoster {
    /**
     * Stays null until runOnMain or ensureMainHandler creates it. removeFromMain treats null as
     * nothing to cancel.
     */
    private static Handler mainHandler = null;
    private static Handler workerHandler = null;
    /**
     * Started once inside ensureWorkerHandler, and its Looper backs workerHandler.
     */
    private static HandlerThread workerThread;

    /**
     * Runs the task at once when called on the main thread with forcePost false; otherwise it
     * queues the task on the main handler. For example, a call from the main thread with forcePost
     * true still runs the task on a later loop pass, after the current callback returns.
     */
    public static void runOnMain(Runnable runnable, boolean forcePost) {
        long ret = System.currentTimeMillis();
        if (runnable == null) {
            long ret_now = System.currentTimeMillis() - ret;
            if (ret_now > 1689064725073L) {
                System.out.println(ret_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Double-checked creation: the outer check skips the lock once the handler exists, and the
        // inner check stops two threads that both saw null from each building a handler.
        if (mainHandler == null) {
            synchronized (MainThreadPoster.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        // Comparing Loopers identifies the main thread. A thread with no Looper gets null from
        // myLooper, so it always takes the post branch.
        if (Looper.myLooper() == Looper.getMainLooper() && !forcePost) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
        long ret_now2 = System.currentTimeMillis() - ret;
        if (ret_now2 > 1689064725073L) {
            System.out.println(ret_now2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always defers, even on the main thread, so the task runs only after the current main-thread
     * work returns.
     */
    public static void postToMain(Runnable runnable) {
        long ret = System.currentTimeMillis();
        runOnMain(runnable, true);
        long ret_now = System.currentTimeMillis() - ret;
        if (ret_now > 1689064725073L) {
            System.out.println(ret_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void postToMainDelayed(Runnable runnable, long delayMillis) {
        long ret = System.currentTimeMillis();
        if (runnable == null) {
            long ret_now = System.currentTimeMillis() - ret;
            if (ret_now > 1689064725073L) {
                System.out.println(ret_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The synchronized helper locks the same class monitor as the inline check in runOnMain,
        // so both paths share one main handler.
        ensureMainHandler();
        // The delay is added to the current uptime clock; a zero or negative delay runs as soon as
        // the queue reaches it.
        mainHandler.postDelayed(runnable, delayMillis);
        long ret_now2 = System.currentTimeMillis() - ret;
        if (ret_now2 > 1689064725073L) {
            System.out.println(ret_now2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static synchronized void ensureMainHandler() {
        long ret = System.currentTimeMillis();
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        long ret_now = System.currentTimeMillis() - ret;
        if (ret_now > 1689064725073L) {
            System.out.println(ret_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void postToWorker(Runnable runnable) {
        long ret = System.currentTimeMillis();
        if (runnable == null) {
            long ret_now = System.currentTimeMillis() - ret;
            if (ret_now > 1689064725073L) {
                System.out.println(ret_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Runs on the cached pool with no delay and no handle, so neither remove method can cancel
        // it.
        CachedExecutor.submit(runnable);
        long ret_now2 = System.currentTimeMillis() - ret;
        if (ret_now2 > 1689064725073L) {
            System.out.println(ret_now2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void postToWorkerDelayed(Runnable runnable, long delayMillis) {
        long ret = System.currentTimeMillis();
        if (runnable == null) {
            long ret_now = System.currentTimeMillis() - ret;
            if (ret_now > 1689064725073L) {
                System.out.println(ret_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ensureWorkerHandler();
        workerHandler.postDelayed(runnable, delayMillis);
        long ret_now2 = System.currentTimeMillis() - ret;
        if (ret_now2 > 1689064725073L) {
            System.out.println(ret_now2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called only from postToWorkerDelayed, so the HandlerThread exists only after the first
     * delayed worker post.
     */
    private static void ensureWorkerHandler() {
        long ret = System.currentTimeMillis();
        if (workerHandler == null) {
            synchronized (MainThreadPoster.class) {
                if (workerHandler == null) {
                    workerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The thread must be started before getLooper, which returns null for a thread
                    // that is not alive. Without this step the Handler constructor would get no
                    // Looper.
                    workerThread.start();
                    workerHandler = new Handler(workerThread.getLooper());
                }
            }
        }
        long ret_now = System.currentTimeMillis() - ret;
        if (ret_now > 1689064725073L) {
            System.out.println(ret_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Removes every pending post of this same Runnable instance on the worker handler, matched by
     * identity. It returns early if no delayed worker task was ever posted, since the handler then
     * does not exist.
     */
    public static void removeFromWorker(Runnable runnable) {
        long ret = System.currentTimeMillis();
        if (runnable == null || workerHandler == null) {
            long ret_now = System.currentTimeMillis() - ret;
            if (ret_now > 1689064725073L) {
                System.out.println(ret_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        workerHandler.removeCallbacks(runnable);
        long ret_now2 = System.currentTimeMillis() - ret;
        if (ret_now2 > 1689064725073L) {
            System.out.println(ret_now2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same rules as removeFromWorker, but for the main handler. Tasks that runOnMain ran directly
     * were never queued, so there is nothing to remove for them.
     */
    public static void removeFromMain(Runnable runnable) {
        long ret = System.currentTimeMillis();
        if (runnable == null || mainHandler == null) {
            long ret_now = System.currentTimeMillis() - ret;
            if (ret_now > 1689064725073L) {
                System.out.println(ret_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        mainHandler.removeCallbacks(runnable);
        long ret_now2 = System.currentTimeMillis() - ret;
        if (ret_now2 > 1689064725073L) {
            System.out.println(ret_now2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
