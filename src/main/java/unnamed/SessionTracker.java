/*
 * Measures how long the user stays in the app once a given activity has been shown, and reports
 * that duration with a per-day entry count. onPageEnter creates a PeriodicTimer the first time the
 * target activity appears, with a one-minute first delay and a three-minute period. Each timer run
 * executes SessionTask, which submits a SessionReportTask to CachedExecutor and posts tickRunnable
 * to the main thread to reset the session start. onPageExit with verb 0 sets pendingReset and runs
 * the timer at once, so a final report is sent and the start is cleared. The next onPageEnter then
 * starts a new session and re-arms the timer.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.common.SessionReportTask;

import java.util.Calendar;

public class SessionTracker {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** 计划的运行间隔1分钟第一次运行，之后每3分钟运行一次 */
    private static final int ONE_MINUTE_MS = 60 * 1000;

    private static final int THREE_MINUTES_MS = 3 * 60 * 1000;

    public static final String PREF_KEY_COUNT = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String PREF_KEY_DAY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Kept as one instance so each report posts the same Runnable to the main thread.
     */
    private final Runnable tickRunnable = () -> onTick();

    private final String targetActivity;

    /** 每次进入的时刻 */
    private long sessionStartMs;

    /** 当前session时长 */
    private long elapsedMs;

    /**
     * Set on exit so the next tick clears sessionStartMs instead of restarting it.
     */
    private boolean pendingReset;

    /**
     * With no entries, isIgnoredActivity returns false for every name.
     */
    public static final String[] IGNORED_ACTIVITIES = new String[]{};

    private PreferenceStore prefs;

    private int dailyCount;

    // Of current year.
    private int dayOfYear;

    /**
     * Created lazily on the first target entry; the shown code never replaces or clears it.
     */
    private PeriodicTimer timer;

    public SessionTracker(String activityClass) {
        targetActivity = activityClass;
        sessionStartMs = 0;
        elapsedMs = 0;
        pendingReset = false;
        loadDailyState();
    }

    private void onTick() {
        Logger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        resetSessionStart();
    }

    /**
     * A stored day that differs from today zeroes the count in memory only; nothing is written
     * until saveDailyState. Example: stored day 40, today 41 gives dailyCount 0, dayOfYear 41.
     */
    private void loadDailyState() {
        prefs = new PreferenceStore(AdConfig.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        dailyCount = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dayOfYear = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));

        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // Reset day count if the day of year doesn't match.
        if (dayOfYear != today) {
            dailyCount = 0;
            dayOfYear = today;
        }
    }

    // Counts one more entry of the target activity today and stores it.
    public void onTargetActivityResumed(Activity activity) {
        // Matches the canonical class name against the name passed to the constructor.
        if (!isTargetActivity(activity)) {
            return;
        }

        refreshDailyCount(true);
        saveDailyState();
    }

    /**
     * newSession true adds one on the same day; false only handles a day change. On a new day the
     * count becomes 1 either way.
     */
    private void refreshDailyCount(boolean newSession) {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (dayOfYear == today) {
            // Day unchanged.
            if (newSession) {
                dailyCount += 1;
            }
        } else {
            // Day changed.
            dailyCount = 1;
            dayOfYear = today;
        }
    }

    private void saveDailyState() {
        prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), dailyCount);
        prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), dayOfYear);
    }

    private boolean hasTimer() {
        return timer != null;
    }

    public void onPageEnter(Activity activity, int verb) {
        if (timer == null && isTargetActivity(activity)) {
            timer = new PeriodicTimer();
            timer.start(new SessionTask(), ONE_MINUTE_MS, THREE_MINUTES_MS);
            Logger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (hasTimer()) {
            Logger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A nonzero start means a session is already running, so only the elapsed time is
            // refreshed.
            if (sessionStartMs != 0) {
                elapsedMs = getElapsedMillis();
                Logger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getElapsedSeconds() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                String activityName = activity.getClass().getSimpleName();
                if (!isIgnoredActivity(activityName)) {
                    // Starts a new session and arms the timer; which delay applies depends on the
                    // flag persisted by PeriodicTimer.
                    sessionStartMs = System.currentTimeMillis();
                    if (timer != null) {
                        timer.schedule();
                    }
                    Logger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    Logger.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + activityName);
                }
            }
        }
    }

    public void onPageExit(Activity activity, int verb) {
        if (!hasTimer()) {
            return;
        }

        elapsedMs = getElapsedMillis();
        // Only verb 0 ends the session; other values just refresh the elapsed time and log it.
        if (verb == 0) {
            if (isIgnoredActivity(activity.getClass().getSimpleName())) {
                Logger.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getClass().getSimpleName());
                return;
            }
            Logger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Set before runNow because runNow runs SessionTask synchronously, which posts
            // tickRunnable. onTick then sees the flag and zeroes sessionStartMs, so the next enter
            // begins a fresh session.
            pendingReset = true;
            timer.runNow();
        }
        Logger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getElapsedSeconds() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private boolean isIgnoredActivity(String activityName) {
        for (String ignoredActivity : IGNORED_ACTIVITIES) {
            // Substring match, so a class name that only contains an ignored entry is also
            // ignored.
            if (activityName.contains(ignoredActivity)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Example: start 1,000,000 and now 1,180,000 give 180,000 ms reported. Passing false keeps the
     * count unchanged except on a day change.
     */
    private void reportSession() {
        elapsedMs = getElapsedMillis();

        refreshDailyCount(false);
        saveDailyState();
        CachedExecutor.submit(new SessionReportTask(elapsedMs, dailyCount));
    }

    private boolean isTargetActivity(Activity activity) {
        return activity.getClass().getCanonicalName().equals(targetActivity);
    }

    private void resetSessionStart() {
        if (pendingReset) {
            pendingReset = false;
            sessionStartMs = 0;
        } else {
            // A periodic tick restarts measurement, so each report covers the time since the
            // previous tick.
            sessionStartMs = System.currentTimeMillis();
        }
        elapsedMs = 0;
    }

    private int getElapsedSeconds() {
        // Truncates toward zero; for example, 1,999 ms gives 1 s.
        return (int) (elapsedMs / 1_000L);
    }

    private long getElapsedMillis() {
        return System.currentTimeMillis() - sessionStartMs;
    }

    /**
     * Runs on the PeriodicTimer handler thread, or on the caller's thread when invoked through
     * runNow.
     */
    private class SessionTask implements Runnable {
        @Override
        public void run() {
            reportSession();

            // The reset is posted to the main thread rather than called directly.
            MainThreadPoster.postToMain(tickRunnable);
        }
    }
}
