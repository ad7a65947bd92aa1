/*
 * Wraps a ResultCallback so that a fallback result is delivered on the main thread after a delay
 * unless a real result arrives first. The constructor schedules the fallback at once. onResult,
 * whether called by the caller or by the timer, removes the pending fallback and forwards to the
 * wrapped callback. Only the timer path also runs the after-callback, so setAfterCallback must be
 * called before the delay expires to have any effect.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.ResultCallback;

public class DelayedResultCallback<T> implements ResultCallback<T> {
    private final ResultCallback<T> delegate;
    private final Runnable delayedCall;
    private Runnable afterCallback;

    public DelayedResultCallback(ResultCallback<T> callback, int delayTime, final T result) {
        this.delayedCall = new Runnable() {
            @Override
            public final void run() {
                DelayedResultCallback.this.deliverDelayed(result);
            }
        };
        this.delegate = callback;
        MainThreadPoster.postToMainDelayed(this.delayedCall, delayTime);
    }

    /**
     * The timer path goes through onResult, so the fallback takes the same remove-and-forward
     * route as a real result; the cast restores the stored value to T.
     */
    private void deliverDelayed(Object result) {
        long startTime = System.currentTimeMillis();
        onResult((T) result);
        if (this.afterCallback != null) {
            this.afterCallback.run();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725401L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResult(T result) {
        long startTime = System.currentTimeMillis();
        // Removing the scheduled runnable keeps an early real result from being followed by the
        // fallback later.
        MainThreadPoster.removeFromMain(this.delayedCall);
        if (this.delegate != null) {
            this.delegate.onResult(result);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725401L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setAfterCallback(Runnable afterCallback) {
        long startTime = System.currentTimeMillis();
        this.afterCallback = afterCallback;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725401L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
