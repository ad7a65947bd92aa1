/*
 * Obtains a device identifier from the FMAgent library and hands it to callers that ask through
 * requestDeviceId. init builds the agent options with a callback and starts the agent on a worker
 * thread; an id can then arrive from that callback (source 0) or from FMAgent.onEvent right after
 * startup (source 1), and both paths go through deliverResult. A caller that asks before any id is
 * known waits in pendingCallbacks and is answered by the first non-empty delivered id or by
 * flushPending after a stored delay. resultPending records that the current request has been
 * answered, so a later delivery skips the queue.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.TDOption;
import cn.tongdun.android.shell.inter.FMCallback;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.deviceActivate.controller.BlackPkgNetController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class DeviceIdManager {
    /**
     * Last id handed to a callback; written only when a request is answered, read by getDeviceId,
     * and null until the first answer.
     */
    private static String deviceId;
    /**
     * Elapsed-realtime base for every duration sent to EventReporter; set at class load and reset
     * by each init call.
     */
    public static long startTime;
    /**
     * Id from the agent callback, paired with source 0; currentResult prefers it over initResult.
     */
    public static Pair<String, Integer> callbackResult;
    /**
     * Id returned by FMAgent.onEvent after startup, paired with source 1.
     */
    public static Pair<String, Integer> initResult;
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The literals 0 and 1 passed to deliverResult match SOURCE_CALLBACK and SOURCE_INIT, and the
     * -1 passed to reportEvent matches SOURCE_UNSET.
     */
    public static final int SOURCE_UNSET = -1;
    public static final int SOURCE_CALLBACK = 0;
    public static final int SOURCE_INIT = 1;
    /**
     * Copy-on-write, so the loops in deliverResult and flushPending walk a snapshot and a callback
     * added during a loop is not visited by it.
     */
    private static final List<ResultCallback> pendingCallbacks = new CopyOnWriteArrayList();
    /**
     * True once the current request has been answered or was given a null callback;
     * requestDeviceId resets it to false on entry.
     */
    private static final AtomicBoolean resultPending = new AtomicBoolean(false);

    public interface ResultCallback {
        void onResult(String resultId);
    }

    static {
        // Gives startTime a value even when durations are reported before init has run.
        startTime = SystemClock.elapsedRealtime();
    }

    public static void init(final Context context) {
        long beginTimeReport = System.currentTimeMillis();
        Logger.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        startTime = SystemClock.elapsedRealtime();
        // Production mode with the installed-package list and sensors turned off; the callback
        // receives the id whenever the agent produces it.
        TDOption option = new FMAgent.Builder().production(true).disableInstallPackageList().disableSensor().callback(new FMCallback() {
            @Override
            public void onEvent(String id) {
                long beginTimeReport2 = System.currentTimeMillis();
                Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + id);
                // Stored before delivery so that currentResult, and with it flushPending and later
                // requests, see the callback id ahead of initResult.
                DeviceIdManager.callbackResult = new Pair<>(id, 0);
                DeviceIdManager.deliverResult(id, 0, DeviceIdManager.startTime);
                // Only a non-empty id is persisted together with its save time, which
                // requestDeviceId later checks against its seven-day window.
                if (!TextUtils.isEmpty(id)) {
                    PrefsStore.saveStringAndTime(id);
                }
                // Sent for every callback id, empty or not, with the other two arguments null.
                new BlackPkgNetController(context).requestBlackPkg(id, null, null);
                long endTimeReport = System.currentTimeMillis();
                long spendTimeReport = endTimeReport - beginTimeReport2;
                if (spendTimeReport > 1689064725485L) {
                    System.out.println(spendTimeReport + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).build();
        // Agent startup runs off the calling thread, so init returns before any id exists and
        // callers must use requestDeviceId to wait for one.
        MainThreadPoster.postToWorker(() -> {
            startAgent(context, option);
        });
        Logger.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTimeReport = System.currentTimeMillis();
        long spendTimeReport = endTimeReport - beginTimeReport;
        if (spendTimeReport > 1689064725485L) {
            System.out.println(spendTimeReport + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void startAgent(Context context, TDOption option) {
        long beginTimeReport = System.currentTimeMillis();
        // A failed init is logged and swallowed; onEvent is still called below, so initResult is
        // still set to whatever it returns.
        try {
            FMAgent.init(context, option);
        } catch (Exception e) {
            Logger.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            e.printStackTrace();
        }
        String deviceId2 = FMAgent.onEvent(context);
        Logger.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId2);
        initResult = new Pair<>(deviceId2, 1);
        deliverResult(deviceId2, 1, startTime);
        long endTimeReport = System.currentTimeMillis();
        long spendTimeReport = endTimeReport - beginTimeReport;
        if (spendTimeReport > 1689064725485L) {
            System.out.println(spendTimeReport + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void saveTimestamp(long storeTime) {
        long beginTimeReport = System.currentTimeMillis();
        Logger.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + storeTime);
        PrefsStore.setMatchTime(storeTime);
        long endTimeReport = System.currentTimeMillis();
        long spendTimeReport = endTimeReport - beginTimeReport;
        if (spendTimeReport > 1689064725485L) {
            System.out.println(spendTimeReport + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void deliverResult(String id, int source, long elapsedStart) {
        long beginTimeReport = System.currentTimeMillis();
        // An empty id answers nobody and sends no data report, but the duration event at the end
        // is recorded for every delivery.
        if (!TextUtils.isEmpty(id)) {
            List<ResultCallback> pendingCopy = pendingCallbacks;
            if (pendingCopy.size() > 0) {
                AtomicBoolean pending = resultPending;
                // Queued callbacks are answered only if some are waiting and the current request
                // is still unanswered; the flag is set before the loop, so a second delivery from
                // the other source leaves the queue alone.
                if (!pending.get()) {
                    pending.set(true);
                    deviceId = id;
                    for (ResultCallback cb : pendingCopy) {
                        cb.onResult(id);
                    }
                    pendingCallbacks.clear();
                    EventReporter.reportEvent(false, -1, SystemClock.elapsedRealtime() - elapsedStart);
                    Logger.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + id + StringDecoder.decode(new byte[]{}, new byte[]{}) + source);
                }
            }
            // Sent for each non-empty id from either source, whether or not anyone was waiting.
            new ReportRequest(AdConfig.getContext()).reportDataWithType(id, source);
        }
        EventReporter.reportLongEvent(false, SystemClock.elapsedRealtime() - elapsedStart, source);
        long endTimeReport = System.currentTimeMillis();
        long spendTimeReport = endTimeReport - beginTimeReport;
        if (spendTimeReport > 1689064725485L) {
            System.out.println(spendTimeReport + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void requestDeviceId(ResultCallback cb) {
        long beginTimeReport = System.currentTimeMillis();
        Logger.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + cb);
        // Every request starts unanswered; a null callback is marked answered at once and nothing
        // else is done.
        resultPending.set(false);
        if (cb == null) {
            resultPending.set(true);
            long endTimeReport = System.currentTimeMillis();
            long spendTimeReport = endTimeReport - beginTimeReport;
            if (spendTimeReport > 1689064725485L) {
                System.out.println(spendTimeReport + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        // First choice is an id already held in memory, callback id before init id.
        String current = currentResult();
        if (TextUtils.isEmpty(current)) {
            // Fallback to the persisted id: one saved 3 days ago gives 259200000 ms, below
            // 604800000, so it is used; one saved 8 days ago (691200000 ms) is not.
            long storeTime = PrefsStore.getStoredTime();
            // the stored id is reused only when it was saved within the last seven days
            if (System.currentTimeMillis() - storeTime < 604800000) {
                current = PrefsStore.getStoredString();
                Logger.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + current);
            } else {
                Logger.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // The stored match time is the delay handed to postToWorkerDelayed when no id is known;
        // zero means answer at once.
        long pmt = PrefsStore.getMatchTime();
        Logger.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + pmt);
        // Three outcomes: a known id answers now; no id with a nonzero delay queues the callback;
        // no id and zero delay answers now with the empty string.
        if (!TextUtils.isEmpty(current)) {
            resultPending.set(true);
            deviceId = current;
            cb.onResult(current);
            EventReporter.reportEvent(false, -1, SystemClock.elapsedRealtime() - startTime);
            Logger.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + current);
        } else if (pmt != 0) {
            // no id yet: queue the callback and answer it after the stored delay at the latest
            pendingCallbacks.add(cb);
            // The delayed flush answers with whatever currentResult holds by then, which may still
            // be empty; if deliverResult answered first, resultPending makes the flush do nothing.
            MainThreadPoster.postToWorkerDelayed(() -> {
                flushPending();
            }, pmt);
        } else {
            // current is empty here, so the callback receives an empty string instead of waiting.
            resultPending.set(true);
            deviceId = current;
            cb.onResult(current);
            EventReporter.reportEvent(false, -1, SystemClock.elapsedRealtime() - startTime);
            Logger.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + current);
        }
        long endTimeReport2 = System.currentTimeMillis();
        long spendTimeReport2 = endTimeReport2 - beginTimeReport;
        if (spendTimeReport2 > 1689064725485L) {
            System.out.println(spendTimeReport2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void flushPending() {
        long beginTimeReport = System.currentTimeMillis();
        AtomicBoolean pending = resultPending;
        // Runs only while the request is unanswered and at least one callback is queued, so a
        // flush after deliverResult already answered is a no-op.
        if (!pending.get()) {
            List<ResultCallback> pendingCopy = pendingCallbacks;
            if (pendingCopy.size() >= 1) {
                pending.set(true);
                // currentResult sends its own event when it finds an id, so a flush with a held id
                // records two events.
                String deviceId2 = currentResult();
                deviceId = deviceId2;
                for (ResultCallback callback : pendingCopy) {
                    callback.onResult(deviceId2);
                }
                Logger.info(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingCopy.size());
                pendingCallbacks.clear();
                EventReporter.reportEvent(false, -1, SystemClock.elapsedRealtime() - startTime);
                long endTimeReport = System.currentTimeMillis();
                long spendTimeReport = endTimeReport - beginTimeReport;
                if (spendTimeReport > 1689064725485L) {
                    System.out.println(spendTimeReport + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                return;
            }
        }
        long endTimeReport2 = System.currentTimeMillis();
        long spendTimeReport2 = endTimeReport2 - beginTimeReport;
        if (spendTimeReport2 > 1689064725485L) {
            System.out.println(spendTimeReport2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static String currentResult() {
        long beginTimeReport = System.currentTimeMillis();
        // Callback id wins over init id; each hit reports true with that id's source, and with
        // neither present it returns an empty string and reports nothing.
        if (callbackResult != null) {
            EventReporter.reportEvent(true, callbackResult.second.intValue(), SystemClock.elapsedRealtime() - startTime);
            String str = callbackResult.first;
            long endTimeReport = System.currentTimeMillis();
            long spendTimeReport = endTimeReport - beginTimeReport;
            if (spendTimeReport > 1689064725485L) {
                System.out.println(spendTimeReport + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        } else if (initResult != null) {
            EventReporter.reportEvent(true, initResult.second.intValue(), SystemClock.elapsedRealtime() - startTime);
            String str2 = initResult.first;
            long endTimeReport2 = System.currentTimeMillis();
            long spendTimeReport2 = endTimeReport2 - beginTimeReport;
            if (spendTimeReport2 > 1689064725485L) {
                System.out.println(spendTimeReport2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str2;
        } else {
            long endTimeReport3 = System.currentTimeMillis();
            long spendTimeReport3 = endTimeReport3 - beginTimeReport;
            if (spendTimeReport3 > 1689064725485L) {
                System.out.println(spendTimeReport3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
    }

    /**
     * Returns the id most recently given to a callback, which may be empty after a flush, not the
     * id the agent holds now.
     */
    public static String getDeviceId() {
        long beginTimeReport = System.currentTimeMillis();
        String result = deviceId;
        long endTimeReport = System.currentTimeMillis();
        long spendTimeReport = endTimeReport - beginTimeReport;
        if (spendTimeReport > 1689064725485L) {
            System.out.println(spendTimeReport + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * True after a request was answered or given a null callback, false while one is waiting.
     */
    public static boolean isPending() {
        long beginTimeReport = System.currentTimeMillis();
        boolean result = resultPending.get();
        long endTimeReport = System.currentTimeMillis();
        long spendTimeReport = endTimeReport - beginTimeReport;
        if (spendTimeReport > 1689064725485L) {
            System.out.println(spendTimeReport + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
