/*
 * Measures in-app usage time in one-minute slices and keeps the running total in SpStore. start
 * arms a tick on a background HandlerThread; each tick adds a full minute and arms the next one.
 * pause or stop cancels the pending tick and adds only the part of a minute that has passed.
 * getTotalTime adds the time since the last start or tick to the stored total.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import com.syvetor.business.utils.SystemHelper;
import com.syvetor.business.utils.SpStore;

/**
 * 应用内计算使用时长
 */
public class UsageTimer implements Runnable, TimerControl {
    private static final String storageKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 60000 ms: both the tick interval and the upper limit on a partial slice added by pause.
     */
    private final static int MAX_DURATION = 1000 * 60;
    private TickHandler handler;
    private long startTime;
    private long  savedTotal;

    private UsageTimer() {
        // Seeds the in-memory total once. After this, accumulate writes from savedTotal, so the
        // in-memory value wins.
        savedTotal = SpStore
                .getInstance(SystemHelper.getApplication())
                .getLong(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),0L);
        HandlerThread thread =  new HandlerThread(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        thread.start();
        handler = new TickHandler(thread.getLooper());
    }

    public static UsageTimer getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public long getTotalTime() {
        // A startTime of 0 means no slice is running. uptimeMillis does not count deep sleep, so
        // time the device spends asleep is not counted.
        long newTime = startTime != 0 ? (SystemClock.uptimeMillis() - startTime) : 0;
        return SpStore.getInstance(SystemHelper.getApplication())
                .getLong(storageKey, 0L) + newTime;
    }

    @Override
    public void start() {
        scheduleTick();
    }

    @Override
    public void scheduleTick() {
        startTime = SystemClock.uptimeMillis();
        handler.postDelayed(this, MAX_DURATION);
    }

    @Override
    public void stop() {
        pause();
    }

    @Override
    public void pause() {
        // For example, a pause 25000 ms after the last tick adds 25000. startTime is reset to 0,
        // so a second pause adds nothing.
        if (startTime != 0) {
            long newTime = SystemClock.uptimeMillis() - startTime;
            startTime = 0;
            // A gap of 60000 ms or more is not added here; run counts the full minutes.
            if (newTime < MAX_DURATION) {
                accumulate(newTime);
            }
        }
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        // Runs on the HandlerThread. It clears startTime and adds exactly one minute, then
        // scheduleTick starts a fresh slice from now.
        startTime = 0;
        accumulate(MAX_DURATION);
        scheduleTick();
    }

    private void accumulate(long time) {
        SpStore storage = SpStore.getInstance(SystemHelper.getApplication());
        // savedTotal grows first and the new total is stored. The commit2 result is not checked.
        storage.putLong(storageKey, savedTotal += time);
        storage.commit2();
    }

    private static class InstanceHolder {
        private final static UsageTimer INSTANCE = new UsageTimer();
    }

    public static class TickHandler extends Handler {
        public TickHandler(Looper looper) {
            super(looper);
        }
    }
}
