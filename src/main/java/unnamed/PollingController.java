/*
 * A lazily created singleton that picks one polling strategy each time a dialog holder is set,
 * starts it, and forwards pause and resume to it. setListener cancels the previous strategy and
 * then chooses DailyCheckTask, CountdownTask, UsageMonitor or NoopPollingTask from the session
 * state, the static enabled flag, the login state and the current hour. The stored holder is read
 * back through getListener, which DailyCheckTask does on each tick to show its dialogs.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.support.api.SessionManager;
import java.util.Calendar;

public class PollingController {
    private Scheduler strategy;
    private DialogHolder listener;
    /**
     * Read only inside setListener, so changing it has no effect on the running strategy until
     * setListener is called again.
     */
    static boolean enabled = false;

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    private static PollingController instance;
    private PollingController() {
    }

    public static PollingController getInstance() {
        if (instance == null) {
            instance = new PollingController();
        }
        return instance;
    }

    DialogHolder getListener() {
        return listener;
    }

    /**
     * Stores the dialog holder, cancels the running strategy and starts a new one chosen from the session state.
     *
     * @param listener the {@link DialogHolder}.
     */
    public void setListener(DialogHolder listener) {
        this.listener = listener;
        // Cancelling before replacing drops the old strategy's queued ticks, so the old and new
        // strategies do not both poll.
        if (strategy != null) {
            strategy.cancel();
        }
        DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + SessionManager.getInstance().isEnabled());
        DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + enabled);

        // Read once per call: state 1 together with enabled selects UsageMonitor, and state 2 is
        // what isTimedMode requires.
        final int userType = SessionManager.getInstance().getLoginState();
        // Order matters: isInQuietHour is true only in timed mode, so testing it first sends timed
        // mode outside the start hour to DailyCheckTask and leaves CountdownTask for timed mode
        // within it.
        if (isInQuietHour()) {
            strategy = new DailyCheckTask();
        } else if (isTimedMode()) {
            strategy = new CountdownTask();
            DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (enabled && userType == 1) {
            strategy = new UsageMonitor();
            DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            strategy = new NoopPollingTask();
            DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Each branch assigns strategy, so start2 always has a non-null target here.
        strategy.start2();
    }

    boolean isNotOptedIn() {
        final boolean ready = UsageCounter.getInstance().isReady();
        DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}) + ready);
        return !ready;
    }

    private boolean isTimedMode() {
        // The && chain short-circuits, so isNotOptedIn and its log run only when the session is
        // enabled and the login state is 2.
        return SessionManager.getInstance().isEnabled() && SessionManager.getInstance().getLoginState() == 2 && isNotOptedIn();
    }

    public boolean isInQuietHour() {
        return isTimedMode() && !CountdownTask.isStartHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
    }

    /**
     * Pauses the current polling strategy.
     */
    public void pause() {
        // Strategy is null until the first setListener, so pause and resume do nothing before
        // then.
        if (strategy != null) {
            strategy.pause();
        }
    }

    /**
     * Resumes the current polling strategy.
     */
    public void resume() {
        if (strategy != null) {
            strategy.resume();
        }
    }
}
