/*
 * Loads one banner-style express ad through the ad SDK, gives the bidding base class a bid token
 * and extra bid information, renders the ad and places it in the banner container when shown.
 * loadAd builds a slot with buildAdSlot5 and requests a banner ad. An empty result or an SDK error
 * is recorded and handed to loadNext. Otherwise the first ad is kept, listeners are installed and
 * render() is called, whose success reports onAdLoaded. expressAd and expressInteractionListener
 * are shared state: doShow and getBidExtraInfo work only after a load has stored an ad, and
 * onDestroy releases and clears it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class BannerAdLoader extends CsjBiddingLoader {

    /**
     * Holds the first ad from the latest successful load. It is set in onNativeExpressAdLoad, read
     * by doShow, onSelected and getBidExtraInfo, and set back to null in onDestroy.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Keeps the interaction listener that the load installed, so doShow can install the same
     * instance again before attaching the view.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener expressInteractionListener;
    /**
     * Height given to setExpressViewAcceptedSize in buildAdSlot5; it stays 0 unless a subclass
     * sets it before the slot is built.
     */
    protected int adHeight = 0;

    public BannerAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams softRef, String positionId) {
        super(context, source, positionConfigItem, adListener, softRef, positionId);
    }

    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis();
        // The token is requested for the same slot that loadAd builds, so it reflects the current
        // container width and any adMarkup already present.
        String ret = TTAdSdk.getAdManager().getBiddingToken(this.buildAdSlot5(), true, 1);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1689064727392L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Delegates to the reflection path in getBidExtraInfo, so it needs a loaded expressAd and
        // passes on that method's exceptions.
        JSONObject ret = this.getBidExtraInfo();
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1689064727392L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = this.buildAdSlot5();
        // The request returns at once; the outcome arrives later through one of the listener
        // methods below.
        createAdNative2().loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                long startTime = System.currentTimeMillis();
                // Records the error code and message joined by a fixed text, then hands control to
                // loadNext so the loading chain continues past this source.
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadNext();
                long endTime = System.currentTimeMillis();
                long cost = endTime - startTime;
                if (cost > 1689064727392L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long startTime = System.currentTimeMillis();
                // A null or empty list is handled like an error: the failure is recorded and
                // loadNext is called before returning.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long endTime = System.currentTimeMillis();
                    long cost = endTime - startTime;
                    if (cost > 1689064727392L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // The slot asks for one ad (setAdCount(1)), so only the first element is used and
                // any others are ignored.
                expressAd = list.get(0);
                applyRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AppDownloadListener(BannerAdLoader.this));
                // The listener is stored in the field as it is installed, because doShow installs
                // the same instance again later.
                expressAd.setExpressInteractionListener(expressInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        long startTime = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long endTime = System.currentTimeMillis();
                        long cost = endTime - startTime;
                        if (cost > 1689064727391L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        long startTime = System.currentTimeMillis();
                        // The base-class click and show-notification flags are reset on every
                        // show, before the listener hears about it.
                        mIsClick = false;
                        mIsNotifyShowEvent = false;
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long endTime = System.currentTimeMillis();
                        long cost = endTime - startTime;
                        if (cost > 1689064727391L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        long startTime = System.currentTimeMillis();
                        // A render failure calls loadNext directly, without the loadFailStat call
                        // that the request-level failures make.
                        loadNext();
                        Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long endTime = System.currentTimeMillis();
                        long cost = endTime - startTime;
                        if (cost > 1689064727391L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        long startTime = System.currentTimeMillis();
                        // onAdLoaded is reported only here, after rendering succeeds, not when the
                        // ad list arrives. A listener therefore sees "loaded" only once a rendered
                        // view exists.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long endTime = System.currentTimeMillis();
                        long cost = endTime - startTime;
                        if (cost > 1689064727391L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // Rendering finishes asynchronously in either onRenderSuccess or onRenderFail of
                // the listener installed above.
                expressAd.render();
                long endTime = System.currentTimeMillis();
                long cost = endTime - startTime;
                if (cost > 1689064727392L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1689064727392L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdSlot buildAdSlot5() {
        long startTime = System.currentTimeMillis();
        // Falls back to 320 when no container is set or its inner width is not positive, for
        // example before layout.
        int adWidth = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup adBannerContainer = params.getBannerContainer();
            // Inner width is the measured width minus start and end padding. For example, 1080 px
            // with 24 px on each side gives 1032 px, which pxToDp then converts.
            int adRealWidth = adBannerContainer.getWidth() - adBannerContainer.getPaddingStart() - adBannerContainer.getPaddingEnd();
            if (adRealWidth > 0) {
                adWidth = DensityUtils.pxToDp(adRealWidth);
            }
        }
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId).setSupportDeepLink(true).setAdCount(1)
                .setExpressViewAcceptedSize(adWidth, adHeight)
                .setImageAcceptedSize(640, 320);
        // A bid markup is attached only when adMarkup is non-empty; null or empty leaves the slot
        // as a plain request.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // The base-class hook runs after the size and bid settings and before build(), so it sees
        // the builder fully set up.
        applyBuilderParams(builder);
        AdSlot ret = builder.build();
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1689064727392L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Showing happens only when an ad is loaded, its view has no parent yet and a container
        // exists. Otherwise the method does nothing. The parent check keeps a repeated call from
        // adding the same view twice, which Android's addView rejects for a view that already has
        // a parent.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null
                && params != null && params.getBannerContainer() != null) {
            // A fresh download listener and the stored interaction listener are set again before
            // the view is attached.
            expressAd.setDownloadListener(new AppDownloadListener(BannerAdLoader.this));
            expressAd.setExpressInteractionListener(expressInteractionListener);
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    long cost = endTime - startTime;
                    if (cost > 1689064727392L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    long startTime = System.currentTimeMillis();
                    // The null check covers onDestroy having cleared expressAd before the user
                    // picks a dislike reason.
                    if (expressAd != null) {
                        // The ad view is removed from its parent first, then the listener is told
                        // the ad closed.
                        ViewVisibilityUtils.detachView(expressAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                    long endTime = System.currentTimeMillis();
                    long cost = endTime - startTime;
                    if (cost > 1689064727392L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onCancel() {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    long cost = endTime - startTime;
                    if (cost > 1689064727392L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // The view is added to the container with no explicit layout parameters.
            params.getBannerContainer().addView(expressAd.getExpressAdView());
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1689064727392L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onDestroy() {
        long startTime = System.currentTimeMillis();
        // The superclass teardown runs first; the SDK ad is then destroyed and cleared, so a later
        // doShow skips through its null check.
        super.onDestroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1689064727392L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the SDK's internal bid info from the wrapped ad object via reflection
    protected JSONObject getBidExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Looks up a field declared directly on the runtime class of expressAd (getDeclaredField
        // does not search superclasses) and reads it after making it accessible.
        Field nativeAd = expressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        nativeAd.setAccessible(true);
        Object oo = nativeAd.get(expressAd);
        // Calls a no-argument method declared on that inner object and casts the result to
        // JSONObject. A missing field or method, or a result of another type, throws out through
        // the throws Throwable clause.
        Method method = oo.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject ret = (JSONObject) method.invoke(oo);
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1689064727392L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
