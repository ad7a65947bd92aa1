/*
 * Forwards content-change notifications to one replaceable listener. Only notifications that carry
 * a non-null Uri are passed on. onChange runs on the Handler given to the constructor, or as
 * ContentObserver decides when that Handler is null.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public class UriChangeObserver extends ContentObserver {
    /**
     * Null until setListener is called. While null, notifications are dropped.
     */
    private UriChangeListener listener;

    /**
     * Creates a content observer.
     *
     * @param handler The handler to run {@link #onChange} on, or null if none.
     */
    public UriChangeObserver(Handler handler) {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        long startTime = System.currentTimeMillis();
        super.onChange(selfChange, uri);
        // Reads the field once into a local. A setListener(null) between the check and the call
        // then cannot cause a NullPointerException.
        UriChangeListener listener = this.listener;
        if (listener != null && uri != null) {
            listener.onUriChanged(selfChange, uri);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725472L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setListener(UriChangeListener listener) {
        long startTime = System.currentTimeMillis();
        this.listener = listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725472L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Package-private callback that receives the same selfChange flag and Uri that onChange got.
     */
    interface UriChangeListener {
        void onUriChanged(boolean selfChange, Uri uri);
    }
}
