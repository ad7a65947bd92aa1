/*
 * Runs a task repeatedly through a Handler bound to the Looper of the thread that constructs this
 * object. start stores the task, initial delay and period, then schedule posts either a first-run
 * message (after the initial delay) or a periodic one (after the period). Each MSG_RUN runs the
 * task and re-posts itself, so the loop lasts until cancel removes pending runs. A boolean kept in
 * PreferenceStore records whether a first run has happened, so later instances skip the initial
 * delay. The active flag lets schedule post only once until cancel re-arms it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;

class PeriodicTimer {

    private static final int MSG_START = 0;

    private static final int MSG_SCHEDULE = 1;

    private static final int MSG_RESCHEDULE = 2;

    private static final int MSG_RUN = 3;

    /**
     * Created in the constructor without a Looper argument, so every message below is handled on
     * the constructing thread.
     */
    private Handler handler;

    private Runnable task;

    private long initialDelayMs;

    private long periodMs;

    private PreferenceStore prefs;

    /**
     * Loaded from and saved to PreferenceStore, so it survives new instances; once true, schedule
     * posts MSG_RESCHEDULE instead of MSG_SCHEDULE.
     */
    private boolean hasReported;

    /**
     * Starts true; schedule clears it after posting, and cancel sets it again.
     */
    private boolean active;

    public PeriodicTimer() {
        handler = new TimerHandler();
        prefs = new PreferenceStore(AdConfig.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        hasReported = prefs.getBooleanOr(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        active = true;
    }

    /**
     * Drops only pending MSG_RUN messages and re-arms active so the next schedule call posts
     * again.
     */
    void cancel() {
        handler.removeMessages(MSG_RUN);
        Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        active = true;
    }

    /**
     * Repeated calls without a cancel between them post nothing more, since the first call clears
     * active.
     */
    void schedule() {
        if (active) {
            if (!hasReported) {
                handler.sendEmptyMessage(MSG_SCHEDULE);
            } else {
                handler.sendEmptyMessage(MSG_RESCHEDULE);
            }
        }
        Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        active = false;
    }

    /**
     * Stores the values read by TimerHandler and runNow, so it must precede them.
     */
    void start(Runnable task, long initialDelayMs, long periodMs) {
        this.task = task;
        this.initialDelayMs = initialDelayMs;
        this.periodMs = periodMs;
        schedule();
    }

    /**
     * Runs the task synchronously on the calling thread after clearing pending runs. The periodic
     * loop stays stopped until schedule is called again.
     */
    void runNow() {
        cancel();
        task.run();

        if (!hasReported) {
            markReported();
        }
    }

    private void markReported() {
        hasReported = true;
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private class TimerHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SCHEDULE:
                    // arg1 marks the first run after the initial delay
                    Message start = Message.obtain();
                    start.what = MSG_RUN;
                    // The cast keeps delays up to Integer.MAX_VALUE ms intact; 60000 stays 60000
                    // and matches the comparison in MSG_RUN.
                    start.arg1 = (int) initialDelayMs;
                    sendMessageDelayed(start, initialDelayMs);
                    break;

                case MSG_RESCHEDULE:
                    sendEmptyMessageDelayed(MSG_RUN, periodMs);
                    break;

                case MSG_RUN:
                    task.run();
                    // Periodic messages come from sendEmptyMessageDelayed and carry arg1 0, so
                    // with a nonzero delay only the first-run message marks the flag.
                    if (msg.arg1 == initialDelayMs) {
                        markReported();
                    }
                    // Self re-posting keeps the loop going at periodMs intervals.
                    sendEmptyMessageDelayed(MSG_RUN, periodMs);
                    break;

                case MSG_START:
                    removeMessages(MSG_RUN);
                    sendEmptyMessageDelayed(MSG_RUN, periodMs);
                    break;
            }
        }
    }
}
