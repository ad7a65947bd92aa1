/*
 * Provides one process-wide bounded thread pool sized from the CPU count. getInstance creates the
 * manager lazily with double-checked locking on a volatile field. getPool creates a BoundedPool
 * lazily under a private lock object, and BoundedPool creates its ThreadPoolExecutor only on the
 * first execute. Every pool thread comes from the shared threadFactory, which numbers threads with
 * a counter. When the queue is full and no more threads can start, the oldest queued task is
 * dropped to make room.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {
    /**
     * A zero-length array used only as the monitor for getPool; it holds no elements.
     */
    private final Byte[] lock;
    private volatile BoundedPool pool;

    private ThreadPoolManager() {
        this.lock = new Byte[0];
    }

    private static volatile ThreadPoolManager instance = null;
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        // Starts at 1 and rises by one for each thread created through this factory, across every
        // pool that uses it.
        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            long ret = System.currentTimeMillis();
            Thread thread = new Thread(runnable, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.counter.getAndIncrement());
            long ret_now = System.currentTimeMillis() - ret;
            if (ret_now > 1689064725073L) {
                System.out.println(ret_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return thread;
        }
    };

    public static ThreadPoolManager getInstance() {
        long ret = System.currentTimeMillis();
        // Because instance is volatile, a thread that sees it as non-null also sees a fully built
        // manager.
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        ThreadPoolManager result = instance;
        long ret_now = System.currentTimeMillis() - ret;
        if (ret_now > 1689064725073L) {
            System.out.println(ret_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public BoundedPool getPool() {
        long ret = System.currentTimeMillis();
        if (this.pool == null) {
            synchronized (this.lock) {
                if (this.pool == null) {
                    // For example, with 4 CPUs the core size is 5 and the maximum is 9, and extra
                    // threads that sit idle for 30000 ms are retired.
                    int cpuCount = DeviceInfo.getCpuCount();
                    this.pool = new BoundedPool(cpuCount + 1, (cpuCount * 2) + 1, 30000L);
                }
            }
        }
        BoundedPool result = this.pool;
        long ret_now = System.currentTimeMillis() - ret;
        if (ret_now > 1689064725073L) {
            System.out.println(ret_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Holds the pool settings and builds the executor on first use. Both methods are synchronized
     * on this object, so creating the executor and removing a task never overlap.
     */
    public static class BoundedPool {
        private volatile ThreadPoolExecutor executor;
        private int corePoolSize;
        private int maxPoolSize;
        private long keepAliveMillis;

        BoundedPool(int corePoolSize, int maxPoolSize, long keepAliveMillis) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveMillis = keepAliveMillis;
        }

        public synchronized void execute(Runnable runnable) {
            long ret = System.currentTimeMillis();
            if (this.executor == null) {
                // With a queue of capacity 128, threads grow past corePoolSize only once 128 tasks
                // are waiting, and then only up to maxPoolSize. Past that, DiscardOldestPolicy
                // drops the head of the queue and retries the new task. With 4 CPUs that means 5
                // running, 128 waiting, up to 4 more threads, and then the oldest waiting task is
                // dropped.
                this.executor = new ThreadPoolExecutor(this.corePoolSize,
                        this.maxPoolSize, this.keepAliveMillis,
                        TimeUnit.MILLISECONDS, new LinkedBlockingQueue(128),
                        threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
            }
            this.executor.execute(runnable);
            long ret_now = System.currentTimeMillis() - ret;
            if (ret_now > 1689064725073L) {
                System.out.println(ret_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public synchronized void remove(Runnable runnable) {
            long ret = System.currentTimeMillis();
            // The guards skip the call before the first execute or after shutdown. remove finds
            // only tasks still waiting in the queue; a running or finished task is not affected.
            if (runnable != null && this.executor != null && !this.executor.isShutdown() && !this.executor.isTerminated()) {
                this.executor.remove(runnable);
            }
            long ret_now = System.currentTimeMillis() - ret;
            if (ret_now > 1689064725073L) {
                System.out.println(ret_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
