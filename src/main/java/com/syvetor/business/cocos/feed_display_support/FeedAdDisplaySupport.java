/*
 * Connects a script side, which passes JSON parameters and a JsCallback, to banner feed ads drawn
 * inside a FeedAdContainerView. loadAd creates or reuses one AdWorker per ad id, each with its own
 * FrameLayout banner container. It attaches a listener that sends lifecycle events back through
 * the callback as JSON strings. showAd and hideAd later place or remove that container inside the
 * container view, using the loaded and keep flags recorded per id, and the two report methods
 * forward tracking calls to the worker. Calls go in order: loadAd first, then showAd once the load
 * event has fired; destroy makes later load and failure events return early and drops all workers.
 */
package com.syvetor.business.cocos.feed_display_support;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdLoggingListener;
import unnamed.DensityUtils;

public class FeedAdDisplaySupport {
    private FeedAdContainerView containerView;
    private Activity activity;
    /**
     * Window position of containerView, read once in the constructor; showAd adds it to every
     * requested offset, so a later move of the view is not reflected.
     */
    private final int[] containerLocation;
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Per-id state: the worker, whether its latest load has finished, and the keep flag from the
     * latest showAd call.
     */
    private HashMap<String, AdWorker> adWorkers = new HashMap<>();
    private HashMap<String, Boolean> adLoaded = new HashMap<>();
    private HashMap<String, Boolean> keepAlive = new HashMap<>();
    /**
     * Checked by the load and failure events and by showAd and hideAd, so work started before
     * destroy does nothing afterwards.
     */
    private boolean destroyed;

    public FeedAdDisplaySupport(FeedAdContainerView containerView, Activity activity) {
        this.containerView = containerView;
        this.activity = activity;
        containerLocation = new int[2];
        containerLocation[0] = 0;
        containerLocation[1] = 0;
        // The array starts at 0,0 and is overwritten with the view's window coordinates at
        // construction time.
        containerView.getLocationInWindow(containerLocation);
    }

    /**
     * Returns null without loading when param or the activity is missing; otherwise returns the
     * worker that was just told to load. A second call with the same id reuses the worker and its
     * container but replaces the listener, so events then go to the new callback and a new result
     * object.
     */
    public AdWorker loadAd(final JSONObject param, final JsCallback callback) throws JSONException {
        if(param == null || activity == null) {
            return null;
        }
        final String adId = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The width arrives in dp and is kept in px from here on.
        final int width = DensityUtils.dpToPx((float) param.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // One result object is shared by every event of this load, so fields written earlier, such
        // as the size from reportSize, are still present in later messages.
        final JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
        AdWorker lastWorker = adWorkers.get(adId);
        // Marks the id as not loaded until onAdLoaded fires, so showAd ignores it meanwhile; this
        // also means every id in adWorkers has an entry here.
        adLoaded.put(adId, false);
        if(lastWorker == null) {
            FrameLayout bannerFrame = new FrameLayout(activity);
            // A positive width fixes the frame's horizontal bounds; otherwise the width is left to
            // the layout params set in onAdLoaded.
            if(width > 0) {
                bannerFrame.setLeft(0);
                bannerFrame.setRight(width);
            }
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(bannerFrame);
            lastWorker = new AdWorker(activity, new SceneAdRequest(adId), adWorkerParams);
            adWorkers.put(adId, lastWorker);
            LogUtils.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
        }
        lastWorker.setListener(new AdLoggingListener() {
            @Override
            public void onAdLoaded() {
                // Ignored after destroy, so nothing is added to a released container view.
                if(destroyed) {
                    return;
                }
                adLoaded.put(adId, true);
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {
                }
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(callback != null) {
                    callback.call(result.toString());
                }
                AdWorker worker = adWorkers.get(adId);
                if(worker != null) {
                    AdWorkerParams params = worker.getParams();
                    if(containerView == null) {
                        return;
                    }
                    if(params != null) {
                        ViewGroup bannerContainer = params.getBannerContainer();
                        if(bannerContainer != null) {
                            // prepareBanner runs before the container is cleared and sized; the
                            // width assignment below relies on the container having layout params
                            // at that point.
                            containerView.prepareBanner(width, bannerContainer);
                            bannerContainer.removeAllViews();
                            ViewGroup.LayoutParams layoutParams = bannerContainer.getLayoutParams();
                            // Without a positive width the container fills its parent.
                            layoutParams.width = width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT;
                            bannerContainer.setLayoutParams(layoutParams);
                            worker.show(activity);
                            // Posting defers the size reading until after the current message, so
                            // show can add the ad view before the height is read.
                            bannerContainer.post(new Runnable() {
                                @Override
                                public void run() {
                                    reportSize(result, width, bannerContainer, adId, callback);
                                }
                            });
                        }
                    }
                }
            }

            // Sends one size message with code 9 and the width in dp. When the container has no
            // height yet, it waits for the next global layout and sends the message from
            // reportHeight. The listener is kept in the view's tag, so a second call removes the
            // earlier listener rather than stacking two.
            private static void reportSize(JSONObject result, int width, ViewGroup bannerContainer, String adId, JsCallback callback) {
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                    // The width was converted to px on entry and is converted back here: 300 dp at
                    // density 2 is 600 px inside this class and 300 again in the message, when
                    // both utilities use the same density.
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.pxToDp(width));
                    int height = bannerContainer.getHeight();
                    if (height <= 0) {
                        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Not laid out yet: report the height once layout has happened
                        ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                reportHeight(bannerContainer, result, adId, width, callback);
                            }
                        };
                        Object tag = bannerContainer.getTag();
                        if(tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                            bannerContainer.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
                        }
                        bannerContainer.setTag(globalLayoutListener);
                        bannerContainer.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
                    } else {
                        result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.pxToDp(height));
                        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
                        if(callback != null) {
                            callback.call(result.toString());
                        }
                    }
                } catch (JSONException e) {
                }
            }

            // Reports the height from the first layout pass after reportSize found none, then
            // removes the listener held in the tag and clears the tag, so the message is sent once
            // per reportSize call.
            private static void reportHeight(ViewGroup bannerContainer, JSONObject result, String adId, int width, JsCallback callback) {
                int height = bannerContainer.getHeight();
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayUtils.pxToDp(height));
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
                    if(callback != null) {
                        callback.call(result.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Object tag = bannerContainer.getTag();
                if(tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                    bannerContainer.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
                    bannerContainer.setTag(null);
                }
            }

            // Sends code 2 and only logs the failure text; adLoaded stays false, so showAd keeps
            // ignoring this id.
            @Override
            public void onAdFailed(String s) {
                if(destroyed) {
                    return;
                }
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(callback != null) {
                    callback.call(result.toString());
                }
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
            }

            // The click, show and close events do not check the destroyed flag, so they are still
            // sent after destroy.
            @Override
            public void onAdClicked() {
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(callback != null) {
                    callback.call(result.toString());
                }
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdShowed() {
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(callback != null) {
                    callback.call(result.toString());
                }
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdClosed() {
                try {
                    result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                } catch (JSONException e) {
                }
                if(callback != null) {
                    callback.call(result.toString());
                }
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // After code 6 is sent, the container is hidden using the keep flag from the last
                // showAd call, or false if showAd was never called for this id.
                AdWorker worker = adWorkers.get(adId);
                if(worker != null) {
                    ViewGroup bannerContainer = worker.getParams().getBannerContainer();
                    Boolean alive = keepAlive.get(adId);
                    boolean keep = alive != null ? alive : false;
                    containerView.hideBanner(bannerContainer, keep);
                }
            }
        });
        lastWorker.load();
        return lastWorker;
    }

    /**
     * Does nothing for a null param, an unknown id, an id whose load has not finished, or after
     * destroy. The keep flag is stored before these checks, so hideAd and onAdClosed still see it.
     */
    public void showAd(JSONObject param) {
        if(param == null) {
            return;
        }
        int left = DisplayUtils.dpToPx((float) param.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        int top = DisplayUtils.dpToPx((float) param.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        String adId = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean keep = param.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean canClick = param.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        keepAlive.put(adId, keep);
        AdWorker worker = adWorkers.get(adId);
        if(worker == null) {
            return;
        }
        // The lookup is not null here because loadAd stores an entry for every id it adds to
        // adWorkers.
        if(!adLoaded.get(adId)) {
            return;
        }
        if(destroyed) {
            return;
        }
        AdWorkerParams params = worker.getParams();
        if (params != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            if(bannerContainer != null) {
                // Offsets are converted to px and shifted by the container's window position. For
                // example, left 10 dp at density 3 is 30 px, and with the container at x 40 the
                // banner goes to x 70.
                containerView.showBanner(bannerContainer, left + containerLocation[0], top + containerLocation[1], keep, canClick);
            }
        }
    }

    /**
     * Hides the container and then releases the loaded ad, but keeps the worker in the map, so a
     * later loadAd with this id reuses it and its container.
     */
    public void hideAd(JSONObject param) {
        if(destroyed) {
            return;
        }
        if(adWorkers == null) {
            return;
        }
        String adId = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdWorker worker = adWorkers.get(adId);
        if(worker == null) {
            return;
        }
        ViewGroup bannerContainer = worker.getParams().getBannerContainer();
        Boolean alive = keepAlive.get(adId);
        boolean keep = alive != null ? alive : false;
        containerView.hideBanner(bannerContainer, keep);
        worker.destroyLoadedAd();
    }

    /**
     * Returns true only when a non-empty id maps to a worker, after forwarding the get tracking
     * call.
     */
    public boolean reportAdGet(JSONObject param) {
        if(param == null) {
            return false;
        }
        String adId = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(TextUtils.isEmpty(adId)) {
            return false;
        }
        AdWorker worker = adWorkers.get(adId);
        if(worker == null) {
            return false;
        }
        worker.trackMGet();
        LogUtils.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * Same rule as reportAdGet, forwarding the prepare tracking call instead.
     */
    public boolean reportAdPrepare(JSONObject param) {
        if(param == null) {
            return false;
        }
        String adId = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(TextUtils.isEmpty(adId)) {
            return false;
        }
        AdWorker worker = adWorkers.get(adId);
        if(worker == null) {
            return false;
        }
        worker.trackMPrepare();
        LogUtils.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * Sets the flag first so pending load or failure events return early, then removes every view
     * from the container view and drops it. It also clears the worker map so later show, hide and
     * report calls find no worker; the loaded and keep maps are left as they are.
     */
    public void destroy() {
        destroyed = true;
        if(containerView != null) {
            containerView.removeAllViews();
        }
        containerView = null;
        if(adWorkers != null) {
            adWorkers.clear();
        }
    }
}
