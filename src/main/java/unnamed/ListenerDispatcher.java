/*
 * Fans out ad events to recorders. A single lazily created instance holds a fixed list of
 * recorders, and dispatchLoad and dispatchToAll submit one CachedExecutor task per recorder that
 * calls onAdLoad or onDispatch. Each task passes a callback that forwards any result string to
 * DeviceActivateManager.report along with that recorder's getSourceId, so values from different
 * recorders can be told apart.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 这里作为一切 Recorder 的注册地点
 */
public class ListenerDispatcher implements AdLoadDispatcher {
    /**
     * The list is filled once in the private constructor and only read afterwards; the dispatch
     * methods iterate it without locking.
     */
    private final List<AdRecorder> listeners = new ArrayList<>();

    /**
     * AdArpuTracker is the shared singleton that EcpmAccumulator and ImpressionReporter also call,
     * so it both receives events here and computes values for them. The other recorders are
     * created once here, so AdClickCounter and EcpmAccumulator load their MMKV state only once.
     */
    private ListenerDispatcher() {
        listeners.add(AdArpuTracker.getInstance());
        listeners.add(new EcpmAccumulator());
        listeners.add(new ImpressionReporter());
        listeners.add(new EcpmAdLoader());
        listeners.add(new AdCounterLoader());
        listeners.add(new AdClickCounter());
    }

    //静态内部类持有单例
    private static class SingletonHolder {
        /**
         * The JVM initializes the holder class on the first access to instance, so the constructor
         * runs once, lazily, with no explicit locking.
         */
        private static final ListenerDispatcher instance = new ListenerDispatcher();
    }

    public static ListenerDispatcher getInstance() {
        //========= time self check  start =========
        long startTime = System.currentTimeMillis();
        //========= time self check  end =========
        ListenerDispatcher listenerDispatcher = SingletonHolder.instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725395L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
       return listenerDispatcher;
    }


    @Override
    public void dispatchLoad(AdLoader loader) {
        //========= time self check  start =========
        long startTime = System.currentTimeMillis();
        //========= time self check  end =========
        if (loader == null) {
            // A null loader causes no tasks to be submitted.
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1689064725395L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 每个 recorder 各自作为任务异步执行
        for (final AdRecorder recorder : listeners) {
            // Each recorder gets its own task, so work inside one recorder is not run by this loop
            // while it submits the others.
            CachedExecutor.submit(() -> notifyWithLoader(recorder, loader));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725395L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通知 recorder 处理 loader, 结果连同 recorder 的来源 id 一起上报
     */
    private void notifyWithLoader(final AdRecorder recorder, AdLoader loader) {
        //========= time self check  start =========
        long startTime = System.currentTimeMillis();
        //========= time self check  end =========
        recorder.onAdLoad(loader, new AdRecorder.AdResultCallback() {
            @Override
            public void onResult(String value) {
                long callbackStart = System.currentTimeMillis();
                // The source id is read when a result arrives. For example, a count from
                // AdClickCounter is reported with 10030 and a value from ImpressionReporter with
                // 6.
                DeviceActivateManager.getInstance().report(recorder.getSourceId(), value);
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1689064725394L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725395L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void dispatchToAll() {
        //========= time self check  start =========
        long startTime = System.currentTimeMillis();
        //========= time self check  end =========
        for (final AdRecorder recorder : listeners) {
            // Only recorders that act in onDispatch report anything here. Of those shown,
            // AdClickCounter does; EcpmAccumulator and ImpressionReporter do nothing.
            CachedExecutor.submit(() -> notifyListener(recorder));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725395L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void notifyListener(final AdRecorder recorder) {
        //========= time self check  start =========
        long startTime = System.currentTimeMillis();
        //========= time self check  end =========
        recorder.onDispatch(new AdRecorder.AdResultCallback() {
            @Override
            public void onResult(String value) {
               long callbackStart = System.currentTimeMillis();
                // This is the same reporting path as for loads, so a recorder is reported under
                // the same id whichever entry point produced the value.
                DeviceActivateManager.getInstance().report(recorder.getSourceId(), value);
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1689064725395L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725395L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
