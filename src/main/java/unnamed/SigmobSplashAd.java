/*
 * Adapts the Sigmob WindSplashAD splash ad to the abstract loader it extends. loadAd builds a
 * request from the inherited position id and wait time. It attaches a listener that turns SDK
 * events into calls on the shared adListener, then starts either a bidding or a plain load. doShow
 * later draws the ad into the container from params, but only once the SDK reports it ready.
 * destroy releases and clears the shared splashAd field, after which doShow does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;

public class SigmobSplashAd extends AbstractSigmobAdLoader {

    /**
     * Set by loadAd and cleared by destroy, so it is null before the first load and after destroy;
     * doShow checks for that.
     */
    private WindSplashAD splashAd;



    /**
     * Passes every argument unchanged to the base constructor; no Sigmob object exists until
     * loadAd runs.
     */
    public SigmobSplashAd(Context ctx, com.telmeno.core.adcore.ad.source.AdSource sourceConfig, PositionConfigBean.PositionConfigItem adConfig, IAdListener listener, AdWorkerParams adWorkerParams, String from) {
        super(ctx, sourceConfig, adConfig, listener, adWorkerParams, from);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long a = System.currentTimeMillis();
        long b = System.currentTimeMillis(); if (b - a > 1689064726511L) { System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{})); } 
                return AdSourceType.SPLASH;
    }

    @Override
    protected void loadAd() {
        long a = System.currentTimeMillis();

        WindSplashAdRequest splashAdRequest = new WindSplashAdRequest(positionId, makeRewardCallbackUserid(), null);
        // Passing false leaves the SDK's own auto-hide of the ad in effect.
        splashAdRequest.setDisableAutoHideAd(false);
        // The wait value is divided by 1000 and truncated to an int, so 3500 gives a fetch delay
        // of 3 and anything under 1000 gives 0.
        splashAdRequest.setFetchDelay((int) (bestWaiting / 1000));

        // Each forwarding callback below checks adListener for null first, so a loader built
        // without a listener still loads and shows.
        splashAd = new WindSplashAD(splashAdRequest, new WindSplashADListener() {
            @Override
            public void onSplashAdLoadSuccess(String placementId) {
                long a = System.currentTimeMillis();

                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long b = System.currentTimeMillis();if (b - a > 1689064726511L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onSplashAdLoadFail(WindAdError error, String placementId) {
                long a = System.currentTimeMillis();

                String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                // Without an error object the default message is kept; otherwise the message is
                // the error code joined to the error's string form.
                if (error != null) {
                    msg = error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.toString();
                }
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+ msg);
                // Fallback to the next source starts first, and only then is the failure message
                // passed to loadFailStat.
                loadNext();
                loadFailStat(msg);

                long b = System.currentTimeMillis();if (b - a > 1689064726511L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onSplashAdShow(String placementId) {
                long a = System.currentTimeMillis();

                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }

                long b = System.currentTimeMillis();if (b - a > 1689064726511L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onSplashAdClick(String placementId) {
                long a = System.currentTimeMillis();

                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }

                long b = System.currentTimeMillis();if (b - a > 1689064726511L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // A show error is not forwarded, so adListener gets no call for it.
            @Override
            public void onSplashAdShowError(WindAdError error, String placementId) {
                long a = System.currentTimeMillis();

                long b = System.currentTimeMillis();if (b - a > 1689064726511L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // A skip is not forwarded; in this class, listeners learn the ad has ended only
            // through onSplashAdClose.
            @Override
            public void onSplashAdSkip(String placementId) {
                long a = System.currentTimeMillis();

                long b = System.currentTimeMillis();if (b - a > 1689064726511L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onSplashAdClose(String placementId) {
                long a = System.currentTimeMillis();

                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Every close sends onRewardFinish and then onAdClosed, in that order.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }

                long b = System.currentTimeMillis();if (b - a > 1689064726511L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        // The bid token is used only in bidding mode and only when it is non-empty; a null or
        // empty token in bidding mode falls back to a plain load.
        if (isBiddingMode() && !TextUtils.isEmpty(bidToken)) {
            splashAd.loadAd(bidToken);
        } else {
            splashAd.loadAd();
        }

        long b = System.currentTimeMillis();if (b - a > 1689064726511L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void doShow(Activity activity) {
        long a = System.currentTimeMillis();

        // If loadAd never ran, destroy has run, or the SDK is not yet ready, this returns without
        // showing and without calling any listener.
        if (splashAd != null) {
            if (splashAd.isReady()) {
                splashAd.show(params.getBannerContainer());
            }
        }

        long b = System.currentTimeMillis();if (b - a > 1689064726511L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void destroy() {
        long a = System.currentTimeMillis();

        // Base cleanup runs first, then the SDK object is destroyed and the field cleared so later
        // doShow calls see null.
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
        splashAd = null;

        long b = System.currentTimeMillis();if (b - a > 1689064726511L) System.out.println(b - a + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
