/*
 * Runs submitted runnables one at a time, in the order they were submitted, on a single background
 * thread. The static submit goes through getInstance, which returns the instance the nested holder
 * builds on first use. The constructor is public, so other code can create more instances, each
 * with its own thread and queue that are separate from the shared one.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SerialExecutor {
    private final ExecutorService executor;

    public SerialExecutor() {
        this.executor = Executors.newSingleThreadExecutor();
    }

    public static void submit(Runnable runnable) {
        long ret = System.currentTimeMillis();
        getInstance().execute(runnable);
        long ret_now = System.currentTimeMillis() - ret;
        if (ret_now > 1689064725073L) {
            System.out.println(ret_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The JVM initializes this class on first access to INSTANCE, and that initialization is
     * thread-safe, so the shared instance is built once with no locking here.
     */
    private static class SerialExecutorHolder {
        private static final SerialExecutor INSTANCE = new SerialExecutor();
    }

    public static SerialExecutor getInstance() {
        long ret = System.currentTimeMillis();
        SerialExecutor result = SerialExecutorHolder.INSTANCE;
        long ret_now = System.currentTimeMillis() - ret;
        if (ret_now > 1689064725073L) {
            System.out.println(ret_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void execute(Runnable runnable) {
        long ret = System.currentTimeMillis();
        // The queue has no bound. If a task throws, its thread ends and the executor starts a new
        // one for the tasks that follow, so order is kept.
        this.executor.execute(runnable);
        long ret_now = System.currentTimeMillis() - ret;
        if (ret_now > 1689064725073L) {
            System.out.println(ret_now + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
