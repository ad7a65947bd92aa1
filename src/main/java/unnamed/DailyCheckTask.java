package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.util.Calendar;

/**
 * On each tick adds the polling interval (defined in {@link PollingTask#DEFAULT_INTERVAL}) to the daily usage.
 * During night hours, or once the usage in minutes reaches the configured limit, a reminder is shown
 * and polling is cancelled.
 */
class DailyCheckTask extends PollingTask {

    private static final int FIRST_STEP_MINUTES = 90;
    private static final int SECOND_STEP_MINUTES = 180;


    @Override
    public void run() {
        DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));

        checkUsage();

    }

    private void checkUsage() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        long dailyCount = UsageCounter.getInstance().addDailyCount(DEFAULT_INTERVAL);
        int minutes = toMinutes(dailyCount);
        DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}) + hour + StringDecoder.decode(new byte[]{}, new byte[]{}) + minutes);
        DialogHolder listener = PollingController.getInstance().getListener();
        if (isQuietHours()) {
            DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
            listener.showTimeLimitDialog0();
            cancel();
            return;
        }
        int limit = UsageCounter.getInstance().getTotal();
        boolean isTopSite = limit > 100;
        if (isTopSite) {
            if (minutes >= limit) {
                DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                listener.showTimeLimitDialog1();
                cancel();
            }
        } else {
            if (minutes >= limit) {
                DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                listener.showTimeLimitDialog2();
                cancel();
            }
        }
    }


    // Night hours: from 22:00 until 08:00.
    public static boolean isQuietHours() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour >= 22 || hour < 8;
    }

    /**
     * Converts the time to minutes.
     *
     * @param timeInMillis the time in milliseconds.
     *
     * @return the converted minutes.
     */
    private int toMinutes(long timeInMillis) {
        if (timeInMillis == 0) {
            return 0;
        }
        return (int)(timeInMillis / 1000 / 60);
    }
}
