/*
 * Forwards only the first result to a wrapped callback and drops every later one, so a source that
 * may fire more than once, or from several threads, reaches the delegate at most once.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.ResultCallback;

public class OnceResultCallback<T> implements ResultCallback<T> {
    private final ResultCallback<T> delegate;
    private final AtomicBoolean called;

    public OnceResultCallback(ResultCallback<T> callback) {
        this.delegate = callback;
        this.called = new AtomicBoolean(false);
    }

    @Override
    public void onResult(T result) {
        long startTime = System.currentTimeMillis();
        // compareAndSet flips the flag atomically, so of two racing calls just one passes; the
        // flag is set even when the delegate is null.
        if (this.called.compareAndSet(false, true) && this.delegate != null) {
            this.delegate.onResult(result);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725400L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
