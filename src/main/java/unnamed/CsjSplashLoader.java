/*
 * Requests, renders and shows a splash ad through the bytedance open-ad SDK as one bidding source,
 * and forwards the SDK's load, render, show, click and close events to the shared IAdListener.
 * loadAd builds an AdSlot with createAdSlot and asks the SDK for a splash ad. A render success
 * stores the ad in splashAd, which doShow, getAdInstance and getExtraJson read later, so those
 * calls only work after that callback. A load or render failure passes control to loadNext and
 * records the error. When the position enables useIcon, doShow also registers the splash view with
 * the ClickEyeManager singleton and a SplashClickEyeHandler. Those two animate the splash into a
 * click-eye view in the banner container, and the close handling checks and resets that shared
 * state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.utils.ClickEyeManager;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Relies on members inherited from CsjBiddingLoader: positionId, params, adMarkup, adListener,
 * context, loadNext, loadFailStat, applyRequestIds, applyBuilderParams and buildAdSlot.
 */
public class CsjSplashLoader extends CsjBiddingLoader {

    /**
     * Null until onSplashRenderSuccess runs. doShow and getAdInstance tolerate null, but
     * getExtraJson dereferences it at once and throws NullPointerException if called earlier.
     */
    private CSJSplashAd splashAd;
    /**
     * Read once from the position config in the constructor. It selects the custom slot sizing in
     * createAdSlot and the click-eye setup in doShow and close handling.
     */
    private final boolean useIcon;
    /**
     * Assigned only by setupClickEye, so it stays null unless useIcon was set and doShow got a
     * rendered ad with a splash view. While it is null, checkClickEyeState reports nothing in icon
     * mode.
     */
    private ClickEyeManager clickEyeManager;
    /**
     * Holds the listener that setupClickEye registers on the ad. A new one replaces it on every
     * show in icon mode.
     */
    private SplashClickEyeHandler clickEyeHandler;

    /**
     * Returns the JSON from getExtraJson unchanged. Any reflection or null failure escapes as the
     * declared Throwable, so this needs a rendered ad.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject json = getExtraJson();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1689064727400L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return json;
    }


    /**
     * useIcon is copied after the superclass constructor, so the config item must be non-null or
     * construction fails with NullPointerException.
     */
    public CsjSplashLoader(Context c, AdSource adsource, PositionConfigBean.PositionConfigItem posId, IAdListener adListener, AdWorkerParams params, String adMarkup) {
        super(c, adsource, posId, adListener, params, adMarkup);
        useIcon = posId.isUseIcon();
    }

    /**
     * Builds the same slot that loadAd would use, including the icon-mode sizing and any bid
     * markup, and asks the SDK's ad manager for a token for it. The boolean and the 3 are passed
     * through as given.
     */
    @Override
    protected String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 3);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1689064727400L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * The slot comes from createAdSlot, so icon-mode sizing reads the container size at the moment
     * of loading, not at show time.
     */
    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot adSlot = createAdSlot();
        // The final argument, 5000, is the SDK's load timeout in milliseconds. When it expires,
        // the SDK reports the timeout through onSplashLoadFail.
        createAdNative2().loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {

            // Nothing is reported to adListener here. onAdLoaded waits for onSplashRenderSuccess,
            // so callers are told only once a CSJSplashAd object exists to show.
            @Override
            public void onSplashLoadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1689064727399L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashLoadFail(CSJAdError adError) {
                long currentTimeMillis = System.currentTimeMillis();
                // The next source is started before the failure is recorded, so the waterfall
                // moves on even if the statistics call is slow. The recorded text is the error
                // code, a fixed string and the SDK message joined together.
                loadNext();
                loadFailStat(adError.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getMsg());
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1689064727399L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Stored before onAdLoaded fires, so a listener that calls show from inside
                // onAdLoaded finds splashAd already set.
                splashAd = csjSplashAd;
                // Passes the SDK's media extra info to the base class so later reporting can carry
                // the request identifiers it holds.
                applyRequestIds(csjSplashAd.getMediaExtraInfo());

                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                // A download listener tied to this loader is attached only when the interaction
                // type equals 4. Ads of any other type get none.
                if (csjSplashAd.getInteractionType() == 4) {
                    csjSplashAd.setDownloadListener(new AppDownloadListener(CsjSplashLoader.this));
                }

                // The inner callbacks only forward events to adListener when it is non-null. None
                // of them change splashAd.
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        long currentTimeMillis = System.currentTimeMillis();
                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1689064727399L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        long currentTimeMillis = System.currentTimeMillis();
                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1689064727399L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                        long currentTimeMillis = System.currentTimeMillis();
                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + closeType);
                        // Runs before the switch, so the click-eye readiness is logged while the
                        // manager still holds its state.
                        checkClickEyeState();
                        switch (closeType) {
                            case 1:
                                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                                break;
                            case 2:
                            case 4:
                                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (adListener != null) {
                                    adListener.onVideoFinish();
                                }
                                break;
                            case 3:
                                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                                break;
                            default:
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }

                        }
                        // Reads the singleton directly rather than the clickEyeManager field, so
                        // this works even if setupClickEye never ran. In icon mode with no
                        // click-eye ready, the manager is reset so stale splash info is dropped.
                        // When click-eye is ready, the state is kept for SplashClickEyeHandler,
                        // which resets it when the animation ends or the click-eye view closes.
                        final boolean isVideoShowing = ClickEyeManager.getInstance().isClickEyeReady();
                        if (useIcon && !isVideoShowing) {
                            ClickEyeManager.getInstance().reset();
                        }
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1689064727399L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1689064727399L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError adError) {
                long currentTimeMillis = System.currentTimeMillis();
                loadNext();
                loadFailStat(adError.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getMsg());
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1689064727399L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, 5000);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1689064727400L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Without useIcon, the inherited buildAdSlot decides the slot. With useIcon, the size starts
     * at 1080x1920 and is replaced by the banner container's size when the container exists. If
     * the container reports width or height 0 because it has not been laid out, the app screen
     * size is used instead. Examples: a null container keeps 1080x1920, a 0x0 container gives the
     * screen size, and a 1080x800 container gives 1080x800.
     */
    private AdSlot createAdSlot() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot adSlot;
        if (useIcon) {
            AdSlot.Builder builder = new AdSlot.Builder().setCodeId(positionId).setImageAcceptedSize(1080, 1920);
            ViewGroup container = params.getBannerContainer();
            if (container != null) {
                int width = container.getWidth();
                int height = container.getHeight();

                if (width <= 0 || height <= 0) {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                } else {
                    builder.setImageAcceptedSize(width, height);
                }
            }
            // Bid markup is attached only when the bidding result supplied some. An empty or null
            // markup gives a plain request.
            if (!TextUtils.isEmpty(adMarkup)) {
                builder.withBid(adMarkup);
            }
            // Applied after the sizing, so anything the base class sets on the builder overrides
            // the sizes chosen above.
            applyBuilderParams(builder);
            adSlot = builder.build();
        } else {
            adSlot = buildAdSlot();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1689064727400L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * Logs only. In icon mode with a manager, it logs the ready flag, and in debug builds it also
     * shows a toast when the flag is false. In icon mode without a manager, it does nothing.
     */
    private void checkClickEyeState() {
        long currentTimeMillis = System.currentTimeMillis();
        if (useIcon && clickEyeManager != null) {
            final boolean isVideoShowing = clickEyeManager.isClickEyeReady();
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + isVideoShowing;
            Logger.warn(null, msg);
            if (AdConfig.isDebug()) {
                if (!isVideoShowing) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            }

        } else if (!useIcon) {
            Logger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1689064727400L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always reports SPLASH, which the base class can use to tell this loader's type.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType adSourceTyp = AdSourceType.SPLASH;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1689064727400L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceTyp;
    }

    /**
     * Silently does nothing unless an ad has rendered and the params carry a banner container. The
     * ad view is placed into that container by showSplashView.
     */
    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        if (splashAd != null && params!=null && params.getBannerContainer() != null) {
            splashAd.showSplashView(params.getBannerContainer());
            if (useIcon) {
                Logger.warn(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Called after showSplashView, so getSplashView returns the view the SDK just
                // attached, which the click-eye animation then moves.
                setupClickEye(activity, splashAd, splashAd.getSplashView());
            } else {
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1689064727400L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Wires the click-eye flow: the handler receives the SDK's click-eye events, and the singleton
     * manager gets the ad, its view and the activity's decor view for the animation. If the ad or
     * view is null, nothing is registered and clickEyeManager keeps its previous value.
     */
    private void setupClickEye(Activity activity, CSJSplashAd csjSplashAd, View splashView) {
        long currentTimeMillis = System.currentTimeMillis();
        if (csjSplashAd != null && splashView != null) {
            clickEyeHandler = new SplashClickEyeHandler(activity, csjSplashAd, params.getBannerContainer(), splashView, params.isShouldShowTTSplashAnim());
            csjSplashAd.setSplashClickEyeListener(clickEyeHandler);
            clickEyeManager = ClickEyeManager.getInstance();
            // The decor view gives the manager the activity's whole window, not just the banner
            // container.
            clickEyeManager.setSplashInfo(csjSplashAd, splashView, activity.getWindow().getDecorView());
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1689064727400L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1689064727400L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // Reads the ad's extra JSON through a field of the SDK class and a method on it, both looked up by name.
    protected JSONObject getExtraJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // The field is looked up on the direct superclass of the ad's runtime class, so this
        // depends on the SDK's class layout. If the field is absent, NoSuchFieldException
        // propagates to the caller.
        Field field = splashAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);

        Object obj = field.get(splashAd);
        // A no-argument method is looked up on the field value's runtime class. If the field holds
        // null, this throws NullPointerException. If the method returns something other than a
        // JSONObject, the cast throws ClassCastException.
        Method method = obj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject json = (JSONObject) method.invoke(obj);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1689064727400L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    /**
     * Returns null before a render success. After one, it returns the same object that doShow
     * displays.
     */
    @Override
    protected Object getAdInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        CSJSplashAd cSJSplashAd = splashAd;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1689064727400L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cSJSplashAd;
    }

    /**
     * Receives the SDK's click-eye events for one shown splash. The activity is held through a
     * SoftReference, so the handler does not on its own keep a finished activity in memory, and
     * each use must check that reference for null.
     */
    public static class SplashClickEyeHandler implements CSJSplashAd.SplashClickEyeListener {
        private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
        /**
         * Copied from params at show time. When false, startClickEye returns early, so neither the
         * animation nor the click-eye view appears.
         */
        private boolean shouldShowAnim = false;
        private SoftReference<Activity> activityRef;
        private CSJSplashAd splashAd;
        private ViewGroup bannerContainer;
        private View clickEyeView;

        public SplashClickEyeHandler(Activity activity, CSJSplashAd csjSplashAd, ViewGroup bannerContainer, View splashView, boolean shouldShowAnim) {
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = csjSplashAd;
            this.bannerContainer = bannerContainer;
            this.clickEyeView = splashView;
            this.shouldShowAnim = shouldShowAnim;
        }

        /**
         * Finishes the referenced activity if it has not been collected, and otherwise returns
         * quietly.
         */
        private void finishActivity() {
            long currentTimeMillis = System.currentTimeMillis();
            if (activityRef.get() == null) {
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1689064727400L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            activityRef.get().finish();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1689064727400L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd csjSplashAd) {
            long currentTimeMillis = System.currentTimeMillis();
            Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            ClickEyeManager.getInstance().setClickEyeReady(true);
            startClickEye(csjSplashAd);
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1689064727400L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        @Override
        public void onSplashClickEyeClick() {
            long currentTimeMillis = System.currentTimeMillis();
            Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1689064727400L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeClose() {
            long currentTimeMillis = System.currentTimeMillis();
            Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            ClickEyeManager clickEyeManager = ClickEyeManager.getInstance();
            clickEyeManager.isClickEyeReady();
            clickEyeManager.reset();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1689064727400L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * The guard checks the stored fields, while the animation-end callback uses the splashAd
         * parameter, which is the ad the SDK passed to onSplashClickEyeReadyToShow.
         */
        private void startClickEye(final CSJSplashAd splashAd) {
            long currentTimeMillis = System.currentTimeMillis();
            if (activityRef.get() == null || this.splashAd == null || this.bannerContainer == null) {
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1689064727400L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (!shouldShowAnim) {
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1689064727400L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Animates the stored splash view into the banner container. onAnimationStart does no
            // work, and the real hand-off happens in onAnimationEnd.
            ClickEyeManager.getInstance().startClickEyeAnimation
            (clickEyeView, this.bannerContainer, new ClickEyeManager.ClickEyeCallback() {
                @Override
                public void onAnimationStart(int animationTime) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1689064727400L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAnimationEnd() {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Once the animation ends, the SDK draws its click-eye view into the same
                    // container, and the manager is reset because its stored splash info is no
                    // longer needed.
                    splashAd.showSplashClickEyeView(bannerContainer);
                    ClickEyeManager.getInstance().reset();
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1689064727400L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1689064727400L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
