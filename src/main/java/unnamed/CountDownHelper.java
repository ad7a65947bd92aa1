/*
 * Starts a five-second countdown that calls the callback with 0 on each tick, about every 500 ms,
 * and lets the caller stop it early. The private constructor starts the timer itself, so the
 * helper returned by the static start method is already running. cancel is the only control left
 * to the caller after that.
 */
package unnamed;

import android.os.CountDownTimer;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

public class CountDownHelper {
    /**
     * Total countdown length; with the 500 ms interval this gives at most about ten ticks, because
     * CountDownTimer skips a tick when less than one interval remains.
     */
    private static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(5);
    private CountDownTimer timer;

    private CountDownHelper(final TickCallback callback) {
        timer = new CountDownTimer(TIMEOUT_MILLIS, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                long elapsedTime = System.currentTimeMillis();
                // The value passed is always 0, so the callback learns only that a tick happened,
                // not how much time is left.
                callback.accept(0);

                long endTime = System.currentTimeMillis();
                if (endTime - elapsedTime > 1689064725413L) {
                    System.out.println(endTime - elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFinish() {
                // Nothing is done when the countdown ends, and the callback is not told that it
                // finished.
                long elapsedTime = System.currentTimeMillis();

                long endTime = System.currentTimeMillis();
                if (endTime - elapsedTime > 1689064725413L) {
                    System.out.println(endTime - elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        timer.start();
    }

    public static CountDownHelper start(TickCallback callback) {
        long elapsedTime = System.currentTimeMillis();

        CountDownHelper countDownHelper = new CountDownHelper(callback);
        long endTime = System.currentTimeMillis();
        if (endTime - elapsedTime > 1689064725414L) {
            System.out.println(endTime - elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return countDownHelper;
    }

    public void cancel() {
        long elapsedTime = System.currentTimeMillis();

        // The constructor always assigns the timer, so this branch returns without doing anything
        // unless the field was never set.
        if (timer == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - elapsedTime > 1689064725414L) {
                System.out.println(endTime - elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        timer.cancel();

        long endTime = System.currentTimeMillis();
        if (endTime - elapsedTime > 1689064725414L) {
            System.out.println(endTime - elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
