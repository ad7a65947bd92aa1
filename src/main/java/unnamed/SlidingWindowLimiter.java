/*
 * Limits how many items can be counted inside a sliding time window, for one decoded source and
 * one decoded category. Work moves through two stages: onStatEvent adds an id/source key to
 * pendingKeys, and onRecordChanged moves a matching key into timestamps as an elapsed-realtime
 * stamp. decideShow prunes stamps older than the window, then adds finished stamps and pending
 * keys and compares the total with maxCount. configure must run with positive values first,
 * because until then every callback returns early.
 */
package unnamed;

import android.os.SystemClock;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * 滑动窗口限流器
 * 统计时间窗口内已完成和待完成的次数
 */
public class SlidingWindowLimiter implements CapPolicy {
    /**
     * Window length in seconds; pruneExpired multiplies it by 1000 to compare against
     * SystemClock.elapsedRealtime milliseconds.
     */
    private int windowSeconds;  // 时间窗口大小(秒)
    private int maxCount;       // 窗口内最大允许数量
    /**
     * Keys built by buildKey for items started but not finished; as a set, the same id/source pair
     * started twice counts once.
     */
    private Set pendingKeys;    // 待处理的项
    /**
     * Completion stamps in arrival order; elapsedRealtime does not go backwards, so the head is
     * always the oldest stamp.
     */
    private LinkedList<Long> timestamps; // 已处理项的时间戳记录
    /**
     * True only after configure receives a positive window and a positive count; all three
     * callbacks return early while it is false.
     */
    private boolean enabled;    // 是否启用限流

    /**
     * Starts disabled with zero limits, so decideShow returns 0 until configure is called.
     */
    public SlidingWindowLimiter() {
        this.windowSeconds = 0;
        this.maxCount = 0;
        this.pendingKeys = new HashSet();
        this.timestamps = new LinkedList<>();
        this.enabled = false;
    }

    /**
     * 配置限流参数
     *
     * @param windowSeconds 时间窗口大小(秒)
     * @param maxCount      窗口内最大允许数量
     */
    public void configure(int windowSeconds, int maxCount) {
        // Records the wall-clock start so the finally block can print the elapsed milliseconds
        // when they exceed ez__sauceMaxCost; every method in both classes uses the same wrapper.
        long ez__timeSauceStart = System.currentTimeMillis();
        try {
            this.windowSeconds = windowSeconds;
            this.maxCount = maxCount;
            // Either value at zero or below turns limiting off; for example configure(60, 0)
            // leaves enabled false, and decideShow then always returns 0.
            this.enabled = windowSeconds > 0 && maxCount > 0;
            // Logs the new window, count and enabled state through the hub's persist, choosing one
            // of two decoded labels by the enabled flag.
            TrackerHub.getInstance().persist(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + windowSeconds + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + maxCount + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                            + (this.enabled ? com.syvetor.vipgift.StringDecoder.decode(new byte[]{-38, 1, -65, 88, -81, 18}, new byte[]{}) : com.syvetor.vipgift.StringDecoder.decode(new byte[]{-96, -117, -10, -25, -46, -93}, new byte[]{})) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            long ez__costTime = System.currentTimeMillis() - ez__timeSauceStart;
            long ez__sauceMaxCost = 1689064725281L;
            if (ez__costTime > ez__sauceMaxCost) {
                System.out.println(ez__costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns 0 to allow, or 6 when the window is full; TrackerHub.checkLimit passes on the first
     * positive result, so 6 stops later policies from being asked.
     */
    @Override
    public int decideShow(String type, String source, String adType, boolean allowFill, boolean autoFill) {
        long ez__timeSauceStart = System.currentTimeMillis();
        try {
            if (!enabled) {
                return 0;
            }
            // Only one decoded source value is counted; any other source, including null, is
            // allowed without a check.
            if (!com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(source)) {
                return 0;
            }
            // When allowFill is true the request is allowed before any counting, so it never
            // reaches the window check.
            if (allowFill) {
                return 0;
            }
            // 清理过期记录
            pruneExpired();
            // 已完成的时间戳数量 + 待完成的 key 数量
            int effectiveCount = timestamps.size() + pendingKeys.size();

            // Builds a log line from the type, the completed count and the pending count; it is
            // written whether or not the limit is hit.
            StringBuffer slidingWindowLogBuffer = new StringBuffer(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            slidingWindowLogBuffer.append(type);
            slidingWindowLogBuffer.append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            slidingWindowLogBuffer.append(timestamps.size());
            slidingWindowLogBuffer.append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            slidingWindowLogBuffer.append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            slidingWindowLogBuffer.append(pendingKeys.size());
            slidingWindowLogBuffer.append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Pending items count against the limit just as completed ones do; with maxCount 3,
            // two stamps plus one pending key gives 3 >= 3, so the result is 6.
            if (effectiveCount >= maxCount) {
                slidingWindowLogBuffer.append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                TrackerHub.getInstance().persist(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), slidingWindowLogBuffer.toString());
                return 6;
            }
            TrackerHub.getInstance().persist(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), slidingWindowLogBuffer.toString());
            return 0;
        } finally {
            long ez__costTime = System.currentTimeMillis() - ez__timeSauceStart;
            long ez__sauceMaxCost = 1689064725281L;
            if (ez__costTime > ez__sauceMaxCost) {
                System.out.println(ez__costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void onStatEvent(String id, String source, String category) {
        long ez__timeSauceStart = System.currentTimeMillis();
        try {
            if (!enabled) {
                return;
            }
            // Only one decoded category starts a pending item; others are ignored.
            if (!com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(category)) {
                return;
            }
            // 记为待完成
            pendingKeys.add(buildKey(id, source));
        } finally {
            long ez__costTime = System.currentTimeMillis() - ez__timeSauceStart;
            long ez__sauceMaxCost = 1689064725281L;
            if (ez__costTime > ez__sauceMaxCost) {
                System.out.println(ez__costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void onRecordChanged(String id, String source, String category, int value, String remark) {
        long ez__timeSauceStart = System.currentTimeMillis();
        try {
            if (!enabled) {
                return;
            }
            if (!com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(category)) {
                return;
            }
            // 待完成项完成后记录时间戳
            boolean pending = pendingKeys.remove(buildKey(id, source));
            // A completion counts only when its key was pending first, so a record change with no
            // earlier onStatEvent, or a repeated one, adds no stamp.
            if (pending) {
                timestamps.offer(SystemClock.elapsedRealtime());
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
     * 清理过期的时间戳记录
     * 移除不在当前时间窗口内的旧记录
     */
    private void pruneExpired() {
        long ez__timeSauceStart = System.currentTimeMillis();
        try {
            // Removes stamps from the head only, which works because they are in time order: the
            // first stamp still inside the window ends the loop.
            Long oldest = timestamps.peekFirst();
            while (oldest != null) {
                // A stamp expires once it is a full window old; with a 60 s window, a stamp at
                // 10,000 ms is dropped when elapsedRealtime reaches 70,000.
                if (SystemClock.elapsedRealtime() - oldest >= windowSeconds * 1000) {
                    timestamps.poll();
                    oldest = timestamps.peekFirst();
                } else {
                    break;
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
     * 构建唯一标识键
     *
     * @param id     事件ID
     * @param source 请求源
     * @return 组合后的唯一键
     */
    private String buildKey(String id, String source) {
        long ez__timeSauceStart = System.currentTimeMillis();
        try {
            // Joins id and source with a decoded separator, so onStatEvent and onRecordChanged
            // must get the same id and source for the key to match.
            return id + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + source;
        } finally {
            long ez__costTime = System.currentTimeMillis() - ez__timeSauceStart;
            long ez__sauceMaxCost = 1689064725281L;
            if (ez__costTime > ez__sauceMaxCost) {
                System.out.println(ez__costTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
