/*
 * Runs a push message down a chain of handlers: each handler first asks its own canHandle, and
 * only when that returns false passes the same context and message to the next link. The first
 * handler that accepts ends the walk. The chain is built by calling setNext on each link in turn,
 * and getNext returns the link. Every public method times its own work in milliseconds and prints
 * the elapsed time only when it exceeds the fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

public abstract class AbstractPushHandler implements PushHandler {

    /**
     * The following link, or null at the end of the chain, where handle stops and returns false.
     */
    protected PushHandler next;

    @Override
    public boolean handle(Context context, String message) {
        // elapsed-time trace, printed only past the threshold
        long startTime = System.currentTimeMillis();
        // canHandle both tests the message and acts on it, so a true result stops here and next is
        // never consulted.
        if (canHandle(context, message)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1689064725399L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        } else {
            if (next != null) {
                // The rest of the chain's result is returned unchanged, so the caller sees true if
                // any later link accepted the message.
                boolean handled = next.handle(context, message);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064725399L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return handled;
            } else {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064725399L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }

    }

    @Override
    public void setNext(PushHandler next) {
        long startTime = System.currentTimeMillis();
        this.next = next;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725399L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public PushHandler getNext() {
        long startTime = System.currentTimeMillis();
        PushHandler result = next;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725399L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Return true only after taking the message; false hands it to the next link.
     */
    public abstract boolean canHandle(Context context, String message);
}
