/*
 * Hands runnables to one process-wide cached thread pool, which starts threads as needed and
 * reuses idle ones. The static submit goes through getInstance, which returns the single instance
 * kept in a nested holder class, and execute then passes the task to that pool. Each method also
 * measures how many milliseconds it took and prints that figure only when it is above a fixed
 * constant.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CachedExecutor {
    private final ExecutorService executor;

    /**
     * Private, so the holder's INSTANCE is the only instance and the pool is created exactly once
     * along with it.
     */
    private CachedExecutor() {
        this.executor = Executors.newCachedThreadPool();
    }

    public static void submit(Runnable runnable) {
        long ret = System.currentTimeMillis();
        CachedExecutor.getInstance().execute(runnable);
        // Elapsed milliseconds for this call. It is printed with a decoded suffix only when it is
        // larger than the constant.
        long ret_now = System.currentTimeMillis() - ret;
        if (ret_now > 1689064725072L) {
            System.out.println(ret_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The JVM initializes this nested class on first access to INSTANCE, so the instance is built
     * lazily and only once, with no explicit locking.
     */
    private static class CachedExecutorHolder {
        private static final CachedExecutor INSTANCE = new CachedExecutor();
    }

    public static CachedExecutor getInstance() {
        long ret = System.currentTimeMillis();
        CachedExecutor result = CachedExecutorHolder.INSTANCE;
        long ret_now = System.currentTimeMillis() - ret;
        if (ret_now > 1689064725072L) {
            System.out.println(ret_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void execute(Runnable runnable) {
        long ret = System.currentTimeMillis();
        this.executor.execute(runnable);
        long ret_now = System.currentTimeMillis() - ret;
        if (ret_now > 1689064725072L) {
            System.out.println(ret_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
