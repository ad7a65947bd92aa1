/*
 * A lazily created singleton holds the sliding-window limiter and the frequency-cap controller,
 * and passes each call to both. checkLimit asks them in list order and returns the first positive
 * answer, so the window limiter is always asked first. addPending and completePending send every
 * event to every policy, and configure gives each policy its own settings by type. The policies
 * call back into persist to write log lines through Logger.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

// 单例，将调用分发给各限制策略
public class TrackerHub {
    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully built hub to other
     * threads.
     */
    private static volatile TrackerHub instance;
    /**
     * List order is the order in which policies are asked in checkLimit, and it decides which
     * nonzero result wins.
     */
    private ArrayList<CapPolicy> handlers;

    public TrackerHub() {
        handlers = new ArrayList<>();
        // 初始化各处理器
        handlers.add(new SlidingWindowLimiter());
        handlers.add(new FrequencyCapController());
    }

    // 获取单例
    public static TrackerHub getInstance() {
        long ez__timeSauceStart = System.currentTimeMillis();
        try {
            // The first check skips the lock once the hub exists; the second, inside the lock,
            // stops two threads that both saw null from building two hubs.
            if (instance == null) {
                synchronized (TrackerHub.class) {
                    if (instance == null) {
                        instance = new TrackerHub();
                    }
                }
            }
            return instance;
        } finally {
            long ez__costTime = System.currentTimeMillis() - ez__timeSauceStart;
            long ez__sauceMaxCost = 1689064725281L;
            if (ez__costTime > ez__sauceMaxCost) {
                System.out.println(ez__costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // 配置各处理器
    public void configure(int windowSeconds, int maxCountPerWindow, int dailyCapLimit, List<String> excludedTypes) {
        long ez__timeSauceStart = System.currentTimeMillis();
        try {
            // Settings go to each policy by its concrete type: window and count to the limiter,
            // daily limit and excluded types to the controller; a policy of any other type gets
            // nothing.
            for (CapPolicy handler : handlers) {
                if (handler instanceof SlidingWindowLimiter) {
                    ((SlidingWindowLimiter) handler).configure(windowSeconds, maxCountPerWindow);
                } else if (handler instanceof FrequencyCapController) {
                    ((FrequencyCapController) handler).configure(dailyCapLimit, excludedTypes);
                }
            }
        } finally {
            long ez__costTime = System.currentTimeMillis() - ez__timeSauceStart;
            long ez__sauceMaxCost = 1689064725281L;
            if (ez__costTime > ez__sauceMaxCost) {
                System.out.println(ez__costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 依次询问各处理器
     *
     * @return 第一个大于 0 的结果，否则为 0
     */
    public int checkLimit(String type, String source, String adType, boolean allowFill, boolean autoFill) {
        long ez__timeSauceStart = System.currentTimeMillis();
        try {
            for (CapPolicy handler : handlers) {
                int result = handler.decideShow(type, source, adType, allowFill, autoFill);
                // Stops at the first positive result, so later policies are not called for that
                // request; 0 means every policy allowed it.
                if (result > 0) {
                    return result;
                }
            }
            return 0;
        } finally {
            long ez__costTime = System.currentTimeMillis() - ez__timeSauceStart;
            long ez__sauceMaxCost = 1689064725281L;
            if (ez__costTime > ez__sauceMaxCost) {
                System.out.println(ez__costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 将事件分发给各处理器
     */
    public void addPending(String id, String source, String category) {
        long ez__timeSauceStart = System.currentTimeMillis();
        try {
            // Every policy receives every event and applies its own category filter, so the hub
            // does no filtering of its own.
            for (CapPolicy handler : handlers) {
                handler.onStatEvent(id, source, category);
            }
        } finally {
            long ez__costTime = System.currentTimeMillis() - ez__timeSauceStart;
            long ez__sauceMaxCost = 1689064725281L;
            if (ez__costTime > ez__sauceMaxCost) {
                System.out.println(ez__costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 将记录变化分发给各处理器
     */
    public void completePending(String id, String source, String category, int value, String remark) {
        long ez__timeSauceStart = System.currentTimeMillis();
        try {
            // Every completion is sent to all policies, whatever its category; the limiter only
            // counts ones it saw earlier through addPending.
            for (CapPolicy handler : handlers) {
                handler.onRecordChanged(id, source, category, value, remark);
            }
        } finally {
            long ez__costTime = System.currentTimeMillis() - ez__timeSauceStart;
            long ez__sauceMaxCost = 1689064725281L;
            if (ez__costTime > ez__sauceMaxCost) {
                System.out.println(ez__costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // 记录日志
    public void persist(String tag, String message) {
        long ez__timeSauceStart = System.currentTimeMillis();
        try {
            // Prefixes the tag with a decoded constant before passing it to Logger.info, so all
            // policy logs share one tag prefix.
            Logger.info(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + tag, message);
        } finally {
            long ez__costTime = System.currentTimeMillis() - ez__timeSauceStart;
            long ez__sauceMaxCost = 1689064725281L;
            if (ez__costTime > ez__sauceMaxCost) {
                System.out.println(ez__costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
