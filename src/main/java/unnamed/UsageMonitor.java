/*
 * A polling task that, while SessionManager reports login state 1, adds 10000 to UsageCounter's
 * accumulated value on every run and checks it and the counter's count against limits. Reaching
 * either limit notifies PollingController's listener through onTouristTimeout and cancels the
 * task. In any other login state the task cancels itself on its next run without touching the
 * counter.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

class UsageMonitor extends PollingTask {
    private static final int MAX_COUNT = 15;
    private static final int MAX_DURATION_MS = 3600000;

    @Override
    public void run() {
        long currentTimeMillis = System.currentTimeMillis();
        DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        checkMode();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1689064725649L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void checkMode() {
        long currentTimeMillis = System.currentTimeMillis();
        if (com.telmeno.core.support.api.SessionManager.getInstance().getLoginState() == 1) {
            checkLimits();
        } else {
            DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            cancel();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1689064725649L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void checkLimits() {
        long currentTimeMillis = System.currentTimeMillis();
        // The returned value is the running total after this addition; from zero, 360 runs reach
        // 3,600,000 and trip the limit below.
        long addToCounter = UsageCounter.getInstance().addToCounter(10000);
        int count = UsageCounter.getInstance().getCount();
        DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + addToCounter + StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
        // Both checks use >=, so a count of exactly 15 or a total of exactly 3,600,000 triggers
        // the timeout; the literal equals MAX_DURATION_MS.
        if (count >= MAX_COUNT || addToCounter >= 3600000) {
            PollingController.getInstance().getListener().onTouristTimeout();
            DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Cancelling right after the callback keeps later runs from reporting the same timeout
            // again.
            cancel();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1689064725649L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
