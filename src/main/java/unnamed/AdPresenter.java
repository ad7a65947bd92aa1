/*
 * Base for an ad whose subclasses supply its data (id, title, texts, images, view) from a generic
 * payload, while this class handles listener callbacks and the display sequence. Each notify
 * method hands a private dispatch method to MainThreadPoster, and that method forwards the event
 * to the current IAdListener when one is set. Display starts in show, which calls the onShow hook
 * and then, after 200 ms on a main-looper Handler, wraps the ad view in a list for startShowing.
 * startShowing clears pending Handler work and passes the views to onShowViews only once per
 * instance, guarded by a private busy flag. toJson packs the main getters into a JSONObject.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.style.AdStyle;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * T is the type of the payload passed to the constructor and kept in data; this class never reads
 * it itself.
 */
public abstract class AdPresenter<T> {

    /**
     * Static, so it is decoded once when the class is initialised and shared by every subclass and
     * instance.
     */
    protected final static String sourceTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    protected List<String> names;
    protected T data;
    protected IAdListener listener;
    /**
     * Bound to the main looper in the constructor, so the delayed showOverlay posted by show runs
     * on the UI thread whatever thread called show; startShowing empties its queue.
     */
    protected Handler handler;
    protected AdStyle style;

    /**
     * Private and only set to true in startShowing after the constructor clears it, so each
     * instance passes views to onShowViews at most once.
     */
    private boolean busy;


    public AdPresenter(T data, IAdListener listener) {
        this.data = data;
        // Goes through setListener rather than assigning the field, so a subclass override of
        // setListener also sees the initial listener, though it runs before the subclass's own
        // fields are initialised.
        setListener(listener);
        // Created with Looper.getMainLooper, so construction works from any thread, including one
        // without a looper of its own.
        handler = new Handler(Looper.getMainLooper());
        busy = false;
    }

    /**
     * Left to subclasses; nothing in this class calls it.
     */
    public abstract void load();

    public void setStyle(AdStyle style) {
        // Like most methods below, the body is bracketed by a wall-clock measurement that is
        // printed with a decoded suffix only when it exceeds the fixed threshold.
        long startTime = System.currentTimeMillis();

        this.style = style;

        long currentTime = System.currentTimeMillis();long timeTaken = currentTime - startTime;if (timeTaken > 1689064725278L) {  System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public abstract int getAdType();

    public abstract String getAdId();

    public abstract String getAdTitle();

    public abstract String getAdDesc();

    public abstract List<String> getImageUrls();

    public abstract String getButtonText();

    public abstract boolean isReady();

    public abstract String getLandingUrl();

    public abstract String getIconUrl();

    public abstract View getAdView();

    public void notifyShowed() {
        long startTime = System.currentTimeMillis();

        // The callback is not invoked inline: it is handed to MainThreadPoster with false as the
        // second argument, and dispatchShowed reads listener only when it runs, so a listener set
        // in between receives the event.
        MainThreadPoster.runOnMain(this::dispatchShowed, false);

        long currentTime = System.currentTimeMillis();long timeTaken = currentTime - startTime;if (timeTaken > 1689064725278L) {  System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    private void dispatchShowed() {
        long startTime = System.currentTimeMillis();

        // A null listener makes the event a no-op rather than an exception; the same check guards
        // the clicked, closed and show-failed dispatches.
        if (listener != null) {
            listener.onAdShowed();
        }

        long currentTime = System.currentTimeMillis();long timeTaken = currentTime - startTime;if (timeTaken > 1689064725278L) {  System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public void notifyClicked() {
        long startTime = System.currentTimeMillis();

        MainThreadPoster.runOnMain(this::dispatchClicked, false);

        long currentTime = System.currentTimeMillis();long timeTaken = currentTime - startTime;if (timeTaken > 1689064725278L) {  System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    private void dispatchClicked() {
        long startTime = System.currentTimeMillis();

        if (listener != null) {
            listener.onAdClicked();
        }

        long currentTime = System.currentTimeMillis();long timeTaken = currentTime - startTime;if (timeTaken > 1689064725278L) {  System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public void notifyClosed() {
        long startTime = System.currentTimeMillis();

        MainThreadPoster.runOnMain(this::dispatchClosed, false);

        long currentTime = System.currentTimeMillis();long timeTaken = currentTime - startTime;if (timeTaken > 1689064725278L) {  System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    private void dispatchClosed() {
        long startTime = System.currentTimeMillis();

        if (listener != null) {
            listener.onAdClosed();
        }

        long currentTime = System.currentTimeMillis();long timeTaken = currentTime - startTime;if (timeTaken > 1689064725278L) {  System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    public void notifyShowFailed(ErrorInfo errorInfo) {
        long startTime = System.currentTimeMillis();

        // The lambda captures errorInfo, so the same object reaches the listener whenever the
        // posted work runs.
        MainThreadPoster.runOnMain(() -> dispatchShowFailed(errorInfo), false);

        long currentTime = System.currentTimeMillis();long timeTaken = currentTime - startTime;if (timeTaken > 1689064725278L) {  System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    private void dispatchShowFailed(ErrorInfo errorInfo) {
        long startTime = System.currentTimeMillis();

        if (listener != null) {
            // Only IAdListener2 listeners receive the ErrorInfo; a plain IAdListener gets the
            // no-argument callback and the error details are dropped.
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdShowFailed(errorInfo);
            } else {
                listener.onAdShowFailed();
            }
        }

        long currentTime = System.currentTimeMillis();long timeTaken = currentTime - startTime;if (timeTaken > 1689064725278L) {  System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }


    public void show(ViewGroup parent, View adView) {
        long startTime = System.currentTimeMillis();

        // onShow runs synchronously, before the delayed step, so a subclass can prepare the view
        // while the overlay is still pending.
        onShow(parent, adView);
        // After 200 ms the main-looper handler runs showOverlay; note the arguments swap order,
        // view first and container second. If startShowing is called before the delay ends, its
        // removeCallbacksAndMessages cancels this pending post.
        handler.postDelayed(() -> showOverlay(adView, parent), 200);

        long currentTime = System.currentTimeMillis();long timeTaken = currentTime - startTime;if (timeTaken > 1689064725278L) {  System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }


    private void showOverlay(View adView, ViewGroup container) {
        long startTime = System.currentTimeMillis();

        // A fresh single-element list lets the one-view path reuse startShowing's list-based
        // signature.
        List<View> views = new ArrayList<>();
        views.add(adView);
        startShowing(container, views);

        // Logged with null as the first argument after startShowing returns, whether or not the
        // views were forwarded.
        Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

        long currentTime = System.currentTimeMillis();
        long timeTaken = currentTime - startTime;
        if (timeTaken > 1689064725278L) {
             System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void startShowing(ViewGroup container, List<View> adViews) {
        long startTime = System.currentTimeMillis();

        // Passing null removes every pending runnable and message on this handler, including a
        // showOverlay still waiting from show and anything a subclass posted to the protected
        // handler; it runs even when busy is already set.
        handler.removeCallbacksAndMessages(null);
        // Only the first call hands the views on
        if (!busy) {
            // busy is set before onShowViews runs, so a re-entrant call from inside the hook takes
            // the warning branch instead of forwarding again.
            busy = true;
            onShowViews(container, adViews);
        } else {
            Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long currentTime = System.currentTimeMillis();
        long timeTaken = currentTime - startTime;
        if (timeTaken > 1689064725278L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取监听器
     *
     * @return IAdListener 监听器对象
     */
    public IAdListener getListener() {
        long startTime = System.currentTimeMillis();

        IAdListener listener = this.listener;

        long currentTime = System.currentTimeMillis();
        long timeTaken = currentTime - startTime;
        if (timeTaken > 1689064725278L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return listener;
    }

    public void setListener(IAdListener adListener) {
        long startTime = System.currentTimeMillis();

        this.listener = adListener;

        long currentTime = System.currentTimeMillis();
        long timeTaken = currentTime - startTime;
        if (timeTaken > 1689064725278L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Empty hook called synchronously by show before the 200 ms delay; subclasses override it to
     * act on the parent and view.
     */
    protected void onShow(ViewGroup parent, View adView) {
        long startTime = System.currentTimeMillis();

        long currentTime = System.currentTimeMillis();
        long timeTaken = currentTime - startTime;
        if (timeTaken > 1689064725278L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Empty hook reached only through the first startShowing call per instance; views holds a
     * single element when the call came from show.
     */
    protected void onShowViews(ViewGroup parent, List<View> views) {
        long startTime = System.currentTimeMillis();

        long currentTime = System.currentTimeMillis();
        long timeTaken = currentTime - startTime;
        if (timeTaken > 1689064725278L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Default returns null, as do getSourceName, getAppName and getRequestId below, so callers
     * must handle null unless a subclass overrides them.
     */
    public String getPosId() {
        long startTime = System.currentTimeMillis();

        long currentTime = System.currentTimeMillis();
        long timeTaken = currentTime - startTime;
        if (timeTaken > 1689064725278L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }
    public String getSourceName() {
        long startTime = System.currentTimeMillis();

        long currentTime = System.currentTimeMillis();
        long timeTaken = currentTime - startTime;
        if (timeTaken > 1689064725278L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }
    protected int getNativeRenderTag() {
        long startTime = System.currentTimeMillis();

        // Reads the tag_native_render id from the core module's R class and returns it unchanged.
        int tagNativeRender = R.id.tag_native_render;

        long currentTime = System.currentTimeMillis();
        long timeTaken = currentTime - startTime;
        if (timeTaken > 1689064725278L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return tagNativeRender;
    }

    /**
     * Default returns null, so no container is found unless a subclass overrides it.
     */
    protected ViewGroup findContainer(ViewGroup parent) {
        long startTime = System.currentTimeMillis();

        long currentTime = System.currentTimeMillis();
        long timeTaken = currentTime - startTime;
        if (timeTaken > 1689064725278L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    public String getAppName() {
        long startTime = System.currentTimeMillis();

        long currentTime = System.currentTimeMillis();
        long timeTaken = currentTime - startTime;
        if (timeTaken > 1689064725278L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    public String getRequestId() {
        long startTime = System.currentTimeMillis();

        long currentTime = System.currentTimeMillis();
        long timeTaken = currentTime - startTime;
        if (timeTaken > 1689064725278L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }
    public JSONObject toJson() {
        long startTime = System.currentTimeMillis();

        JSONObject json = new JSONObject();

        // All five puts share one try, so a JSONException from any of them skips the remaining
        // puts, and the partly filled object is still returned.
        try {
            // Keys are decoded strings; org.json's put removes the mapping for a null value, so
            // any getter that returns null leaves its key out of the result.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAdId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAdTitle());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAdDesc());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getImageUrls());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getButtonText());
        } catch (JSONException ignored) {
        }

        long currentTime = System.currentTimeMillis();
        long timeTaken = currentTime - startTime;
        if (timeTaken > 1689064725278L) {
            System.out.println(timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return json;
    }
}
