/*
 * Runs a subclass's run repeatedly on the main looper: each tick message calls run and then queues
 * the next tick interval milliseconds later. start2 posts the first tick at once, or after
 * nextDelay when that is positive. pause removes queued ticks, and resume queues one a full
 * interval later.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.syvetor.vipgift.StringDecoder;

public abstract class PollingTask implements Scheduler, Runnable {

    private static final int MSG_TICK = 1;

    protected Handler handler;
    /**
     * DailyCheckTask adds this constant, not the current interval, to daily usage on each tick.
     */
    protected static final int DEFAULT_INTERVAL = 10 * 1000;// default interval is 10 seconds

    private int interval = DEFAULT_INTERVAL;
    private long nextDelay = 0;
    private boolean cancelled;

    public PollingTask() {
        // Bound to the main looper, so run executes on the main thread whichever thread builds the
        // task.
        handler = new TickHandler(Looper.getMainLooper());
    }

    @Override
    public void start2() {
        if (nextDelay > 0) {
            handler.sendEmptyMessageDelayed(MSG_TICK, nextDelay);
            DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + nextDelay);
        } else {
            handler.sendEmptyMessage(MSG_TICK);
        }
    }

    @Override
    public void cancel() {
        cancelled = true;
        handler.removeMessages(MSG_TICK);
    }

    /**
     * Set the interval of polling, can be used by subclasses
     */
    protected void setInterval(int interval) {
        // Takes effect when the next tick is queued; a tick already queued keeps its old delay.
        this.interval = interval;
    }

    protected void setNextDelay(long delay) {
        this.nextDelay = delay;
    }

    @Override
    public void resume() {
        // Call after pause: any tick still queued stays, and this one would start a second chain
        // beside it.
        handler.sendEmptyMessageDelayed(MSG_TICK, interval);
        DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void pause() {
        handler.removeMessages(MSG_TICK);
        DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    protected final class TickHandler extends Handler {
        private TickHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            // Cleared on the first tick, so a later start2 fires at once unless setNextDelay is
            // called again.
            nextDelay = 0;
            PollingTask.this.run();
            // Queued after run returns, so the interval counts from the end of run.
            sendEmptyMessageDelayed(MSG_TICK, interval);
        }
    }
}
