/*
 * A polling task, given an interval of 300000, that on each run reads a remaining-seconds total
 * from UsageCounter and either shows the time-limit dialog when nothing remains or runs an Android
 * CountDownTimer over that total. Each tick stores the seconds left in remainingSeconds and
 * periodically writes them back to UsageCounter, so the next poll compares the stored total with
 * the live timer. When the timer ends, the counter's flag is reset and PollingController's
 * listener shows the time-limit dialog again. Helpers compute the delay until 20:00 and format a
 * millisecond span as hours, minutes and seconds for logging.
 */
package unnamed;

import android.os.CountDownTimer;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.support.login.dialogs.BaseAntiDialog;

import java.util.Calendar;
import java.util.Locale;

public class CountdownTask extends PollingTask {
    /**
     * Hour of day in Calendar.HOUR_OF_DAY terms (0 to 23), used by millisUntilStartHour and
     * isStartHour.
     */
    public static final int START_HOUR = 20;
    public static final int LATE_HOUR = 21;
    /**
     * At most one timer runs at a time: startCountdown cancels the previous instance before
     * replacing it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Last non-null dialog returned by the listener in captureDialog; checkAndSchedule dismisses
     * it once a positive total arrives.
     */
    private BaseAntiDialog dialog;
    /**
     * Seconds left on the running timer, set when a countdown starts and on every tick;
     * checkAndSchedule reads it to measure drift against the stored total.
     */
    private int remainingSeconds;

    public CountdownTask() {
        setInterval(300000);
    }

    @Override
    public void run() {
        long currentTimeMillis = System.currentTimeMillis();
        DebugLog.logInfo(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                new byte[]{}));
        checkAndSchedule();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1689064725648L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Chooses between two paths from UsageCounter's total: zero or negative shows the limit
     * dialog, positive restarts the countdown with that many seconds.
     */
    private void checkAndSchedule() {
        long currentTimeMillis = System.currentTimeMillis();
        // Fields 11 and 7 are Calendar.HOUR_OF_DAY and Calendar.DAY_OF_WEEK.
        Calendar instance = Calendar.getInstance();
        instance.get(11);
        instance.get(7);
        DialogHolder listener = PollingController.getInstance().getListener();
        int total = UsageCounter.getInstance().getTotal();
        if (total <= 0) {
            DebugLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            captureDialog(listener);
        } else {
            // The field is copied to a local before the null and isShowing checks, and dismiss is
            // only called on a dialog that is currently showing.
            BaseAntiDialog dialog = this.dialog;
            if (dialog != null && dialog.isShowing()) {
                this.dialog.dismiss();
            }
            cancel();
            // A small drift from the running countdown keeps the countdown's value
            int abs = Math.abs(total - remainingSeconds);
            // Example: stored total 600 while the timer shows 595 gives abs 5, so the countdown
            // restarts from 595; a gap of 0 or more than 10 keeps the stored total.
            if (abs > 0 && abs <= 10) {
                DebugLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}) + abs
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                total = remainingSeconds;
            }
            // startCountdown cancels any timer still running, so repeated polls never stack
            // timers.
            startCountdown(total);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1689064725648L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns 0 during hour 20, otherwise the milliseconds until 20:00:00 today if earlier or
     * tomorrow if later. Milliseconds are not cleared, so they cancel out: 18:30:15.250 gives
     * 20:00:00.250 minus now, 5,385,000 ms.
     */
    private long millisUntilStartHour() {
        long currentTimeMillis = System.currentTimeMillis();
        int i = Calendar.getInstance().get(11);
        if (i == 20) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1689064725648L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (i < 20) {
            Calendar instance = Calendar.getInstance();
            long timeInMillis = instance.getTimeInMillis();
            instance.set(11, START_HOUR);
            instance.set(12, 0);
            instance.set(13, 0);
            long timeInMillis2 = instance.getTimeInMillis() - timeInMillis;
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1689064725648L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return timeInMillis2;
        }
        Calendar instance = Calendar.getInstance();
        long timeInMillis3 = instance.getTimeInMillis();
        // Field 6 is DAY_OF_YEAR; add rolls over month and year ends, so 22:10 on the last day of
        // a year targets 20:00 on the next January 1st, 21h50m ahead.
        instance.add(6, 1);
        instance.set(11, START_HOUR);
        instance.set(12, 0);
        instance.set(13, 0);
        long timeInMillis4 = instance.getTimeInMillis() - timeInMillis3;
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1689064725648L) {
            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return timeInMillis4;
    }

    /**
     * A null result from the listener leaves the previously held dialog in place.
     */
    private void captureDialog(DialogHolder listener) {
        long currentTimeMillis = System.currentTimeMillis();
        BaseAntiDialog antiDialog = listener.showTimeLimitDialog2();
        if (antiDialog != null) {
            dialog = antiDialog;
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1689064725648L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void startCountdown(int seconds) {
        long currentTimeMillis = System.currentTimeMillis();
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
        // Multiplying by a long literal keeps the product in 64 bits, so large second counts
        // cannot overflow int.
        long millis = seconds * 1000L;
        // Set before start so a poll arriving before the first tick already sees the new value.
        this.remainingSeconds = seconds;
        (this.countDownTimer = new CountDownTimer(millis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                long currentTimeMillis = System.currentTimeMillis();
                // Integer division truncates: 599,400 ms left gives 599 seconds.
                int secondsLeft = (int) (millisUntilFinished / 1000L);
                remainingSeconds = secondsLeft;
                int minutes = secondsLeft / 60;
                int rest;
                if (minutes == 0) {
                    rest = secondsLeft;
                } else {
                    rest = secondsLeft % minutes;
                }
                // Logs and stores the remaining time periodically
                if (rest % 10 == 0) {
                    String s = String.format(Locale.CHINA,
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            Integer.valueOf(minutes), Integer.valueOf(rest));
                    DebugLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), s);
                    UsageCounter.getInstance().setTotal(secondsLeft);
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1689064725648L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFinish() {
                long currentTimeMillis = System.currentTimeMillis();
                DebugLog.logWarn(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // When the timer runs out, the flag is reset and the limit dialog is shown.
                resetCountdown();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1689064725648L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).start();
        DebugLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + seconds
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1689064725648L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Resets UsageCounter's flag, then asks the current listener to show the time-limit dialog.
     */
    private void resetCountdown() {
        long currentTimeMillis = System.currentTimeMillis();
        UsageCounter.getInstance().resetFlag();
        PollingController.getInstance().getListener().showTimeLimitDialog2();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1689064725648L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Order matters: the polling task is cancelled, given j as its next delay, started again
     * through start2, and only then is j logged as hours, minutes and seconds.
     */
    private void restart(long j) {
        long currentTimeMillis = System.currentTimeMillis();
        cancel();
        setNextDelay(j);
        start2();
        showRemaining(j);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1689064725648L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Splits a millisecond span into whole hours, minutes and seconds for a log line. Example:
     * 3,725,000 ms gives total 3725, hours 1, seconds 5, and minutes (3725 − 3600 − 5) / 60 = 2.
     */
    private void showRemaining(long millis) {
        long currentTimeMillis = System.currentTimeMillis();
        int total = (int) (millis / 1000L);
        int hours;
        if (total == 0) {
            hours = 0;
        } else {
            hours = total / 3600;
        }
        int seconds;
        if (total == 0) {
            seconds = 0;
        } else {
            seconds = total % 60;
        }
        int minutes = (total - hours * 3600 - seconds) / 60;
        String s = String.format(Locale.CHINA,
                StringDecoder.decode(new byte[]{},
                new byte[]{}), Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds));
        DebugLog.logWarn(StringDecoder.decode(new byte[]{},
                new byte[]{}), s);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1689064725648L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True only when the given hour equals START_HOUR, 20.
     */
    public static boolean isStartHour(int i) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = i == START_HOUR;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1689064725648L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Values are Calendar.DAY_OF_WEEK constants: 6 is FRIDAY, 7 SATURDAY, 1 SUNDAY.
     */
    private boolean isFridayOrWeekend(int i) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = i == 6 || i == 7 || i == 1;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1689064725648L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Both lifecycle overrides only delegate to PollingTask.
     */
    @Override
    public void pause() {
        long currentTimeMillis = System.currentTimeMillis();
        super.pause();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1689064725648L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void resume() {
        long currentTimeMillis = System.currentTimeMillis();
        super.resume();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1689064725648L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
