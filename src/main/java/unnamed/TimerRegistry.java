/*
 * Keeps one StageTimer per request id in a static concurrent map so that code on different threads
 * can record stages by id alone. create must run first: it builds a timer, extracts a preset
 * number from a marked token in the id, and registers it. Each mark method looks the timer up and
 * forwards the call, silently doing nothing when the id is unknown. get hands out the timer itself
 * for reading durations.
 */
package unnamed;

import java.util.Map;
import java.util.StringTokenizer;
import java.util.concurrent.ConcurrentHashMap;

import com.syvetor.vipgift.StringDecoder;

public class TimerRegistry {
    /**
     * Shared by all threads; ConcurrentHashMap makes lookups and puts atomic but rejects null
     * keys, so a null id fails in get and the mark methods. Nothing in this class removes entries,
     * so a timer stays until create is called again with the same id.
     */
    private static Map<String, StageTimer> timers = new ConcurrentHashMap<>();

    /**
     * A null requestId throws NullPointerException when the StringTokenizer is constructed, before
     * anything is stored.
     */
    public static void create(String requestId) {
        long time = System.currentTimeMillis();
        StageTimer timer = new StageTimer();
    
        // 解析请求ID中的preset值并设置到StageTimer对象中
        StringTokenizer tokenizer = new StringTokenizer(requestId, StringDecoder.decode(new byte[]{}, new byte[]{}), false);

        long preset = 0;
        // Only the first token that starts with the decoded prefix is used: the loop breaks after
        // it whether parsing succeeded or not, so later matching tokens are ignored.
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            if (token == null || !token.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                continue;
            }
            try {
                // replace strips every occurrence of the prefix, not only the leading one, and the
                // rest must be a plain decimal long. A remainder of 250 gives 250, while an empty
                // remainder, 25x, or a number beyond the long range throws and leaves preset at 0.
                preset = Long.parseLong(token.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
            } catch (Exception ignored) {
            } // 解析失败，preset=0
            break;
        }
        // preset is still 0 when no token matched or parsing failed, so 0 cannot tell those cases
        // apart from an explicit zero.
        timer.setPreset(preset);
        // The timer is fully set up before it is published, so other threads never see it without
        // its preset. Calling create again for an existing id replaces the old timer and discards
        // its marks.
        timers.put(requestId, timer);
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null when create was never called for this id, so callers must check before reading
     * durations.
     */
    public static StageTimer get(String requestId) {
        long time = System.currentTimeMillis();
        StageTimer timer =  timers.get(requestId);
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return timer;
    }

    /**
     * A lookup miss is ignored, so marks sent before create, or for a mistyped id, are lost
     * without any error.
     */
    public static void markStart(String requestId) {
        long time = System.currentTimeMillis();
        StageTimer timer = timers.get(requestId);
        if (timer != null) timer.markStart();
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The same lookup-and-forward pattern is used by every stage mark below; each touches only its
     * own pair of fields on the timer.
     */
    public static void markLoadStart(String requestId) {
        long time = System.currentTimeMillis();
        StageTimer timer = timers.get(requestId);
        if (timer != null) timer.markLoadStart();
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void markLoadEnd(String requestId) {
        long time = System.currentTimeMillis();
        StageTimer timer = timers.get(requestId);
        if (timer != null) timer.markLoadEnd();
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void markRenderStart(String requestId) {
        long time = System.currentTimeMillis();
        StageTimer timer = timers.get(requestId);
        if (timer != null) timer.markRenderStart();
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void markDecodeStart(String requestId) {
        long time = System.currentTimeMillis();
        StageTimer timer = timers.get(requestId);
        if (timer != null) timer.markDecodeStart();
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void markDecodeEnd(String requestId) {
        long time = System.currentTimeMillis();
        StageTimer timer = timers.get(requestId);
        if (timer != null) timer.markDecodeEnd();
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The render end is independent of the decode marks; nothing here checks that decode lies
     * inside render.
     */
    public static void markRenderEnd(String requestId) {
        long time = System.currentTimeMillis();
        StageTimer timer = timers.get(requestId);
        if (timer != null) timer.markRenderEnd();
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void markUploadStart(String requestId) {
        long time = System.currentTimeMillis();
        StageTimer timer = timers.get(requestId);
        if (timer != null) timer.markUploadStart();
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void markUploadEnd(String requestId) {
        long time = System.currentTimeMillis();
        StageTimer timer = timers.get(requestId);
        if (timer != null) timer.markUploadEnd();
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void markDrawStart(String requestId) {
        long time = System.currentTimeMillis();
        StageTimer timer = timers.get(requestId);
        if (timer != null) timer.markDrawStart();
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void markDrawEnd(String requestId) {
        long time = System.currentTimeMillis();
        StageTimer timer = timers.get(requestId);
        if (timer != null) timer.markDrawEnd();
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void markLayoutStart(String requestId) {
        long time = System.currentTimeMillis();
        StageTimer timer = timers.get(requestId);
        if (timer != null) timer.markLayoutStart();
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void markLayoutEnd(String requestId) {
        long time = System.currentTimeMillis();
        StageTimer timer = timers.get(requestId);
        if (timer != null) timer.markLayoutEnd();
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void markParseStart(String requestId) {
        long time = System.currentTimeMillis();
        StageTimer timer = timers.get(requestId);
        if (timer != null) timer.markParseStart();
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void markParseEnd(String requestId) {
        long time = System.currentTimeMillis();
        StageTimer timer = timers.get(requestId);
        if (timer != null) timer.markParseEnd();
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Supplies the end that getTotalDuration prefers when it falls after the start.
     */
    public static void markEnd(String requestId) {
        long time = System.currentTimeMillis();
        StageTimer timer = timers.get(requestId);
        if (timer != null) timer.markEnd();
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Supplies the end used by getTotalDuration and getEndTime when the main end is missing or not
     * after the start.
     */
    public static void markFallbackEnd(String requestId) {
        long time = System.currentTimeMillis();
        StageTimer timer = timers.get(requestId);
        if (timer != null) timer.markFallbackEnd();
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
