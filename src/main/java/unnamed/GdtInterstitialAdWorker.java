/*
 * Wraps the imported unified interstitial SDK as a loader in the bidding flow. loadAd needs an
 * activity. It builds the SDK ad object, passing bidToken when one is set, and a listener that
 * turns SDK events into ecpm values, the loadSucceed flag and calls on adListener, or into failure
 * reporting and loadNext. That ad object is the shared state: onBidResult, onBidWon, doShow,
 * configureVideoOption and destroy all act on it and skip their SDK call while it is null, while
 * extractExtraInfo needs it already set. So loadAd must run before a show or a bid notification
 * has any effect. Each method times itself and prints the elapsed time only when it exceeds a
 * fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class GdtInterstitialAdWorker extends RewardVideoLoader {

    /**
     * Null until loadAd creates it, and replaced each time loadAd runs past the activity check;
     * the null checks in the methods below guard against use before that.
     */
    private UnifiedInterstitialAD interstitialAd;//插屏广告

    public GdtInterstitialAdWorker(Context context, AdSource adPlan, PositionConfigBean.PositionConfigItem adPosition,
                                   IAdListener iAdListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adPlan, adPosition, iAdListener, adWorkerParams, requestId);

    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long longlongInterstitial = System.currentTimeMillis();
        // The JSON comes from the reflective walk in extractExtraInfo, and any failure in that
        // walk propagates to the caller as a Throwable.
        JSONObject info = extractExtraInfo();
        long longlongInterstitial2 = System.currentTimeMillis() - longlongInterstitial;
        if (longlongInterstitial2 > 1689064727429L) {
            System.out.println(longlongInterstitial2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }


    @Override
    protected void onBidResult(String winnerInfo, int price) {
        long longlongInterstitial = System.currentTimeMillis();
        if (interstitialAd != null) {
            Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerInfo + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            // Sends a loss to the SDK with the winning price, the literal 1 as second argument and
            // the winner description. If no ad object exists yet, only the timing runs and nothing
            // is sent or logged.
            interstitialAd.sendLossNotification(price, 1, winnerInfo);

        }
        long longlongInterstitial2 = System.currentTimeMillis() - longlongInterstitial;
        if (longlongInterstitial2 > 1689064727429L) {
            System.out.println(longlongInterstitial2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected void loadAd() {
        long longlongInterstitial = System.currentTimeMillis();
        // Without an activity the SDK ad can't be constructed, so the message is logged, loadNext
        // and loadFailStat are called, a toast with sceneAdId and the message appears in debug
        // mode, and the method returns early without creating interstitialAd.
        if (activity == null) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger.info(AD_LOG_TAG, msg);
            loadNext();
            loadFailStat(msg);
            if (AdConfig.getInstance().isDebug()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + msg, Toast.LENGTH_SHORT).show();

            }
            long longlongInterstitial2 = System.currentTimeMillis() - longlongInterstitial;
            if (longlongInterstitial2 > 1689064727429L) {
                System.out.println(longlongInterstitial2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The callbacks read the interstitialAd field rather than a captured value, so they rely
        // on the assignment below having completed before the SDK reports back.
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                long longlongIn = System.currentTimeMillis();
                //广告加载成功
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // ecpm and its level are read from the ad only once it has been received.
                // loadSucceed is set before adListener.onAdLoaded, so a listener that checks the
                // flag sees the loaded state.
                applyEcpm(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyPlacementRequestId(interstitialAd.getExtraInfo());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long longlongIn2 = System.currentTimeMillis() - longlongIn;
                if (longlongIn2 > 1689064727429L) {
                    System.out.println(longlongIn2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }


            // The video-cached, opened, left-application and render callbacks only time themselves
            // and never notify adListener.
            @Override
            public void onVideoCached() {
                long longlongIn = System.currentTimeMillis();
                //视频素材加载完成

                long longlongIn2 = System.currentTimeMillis() - longlongIn;
                if (longlongIn2 > 1689064727429L) {
                    System.out.println(longlongIn2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long longlongIn = System.currentTimeMillis();
                //广告加载失败
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                // On failure the report goes out with an empty winner, price 0 and code 3.
                // loadNext then runs, and the failure is recorded as the error code, decoded text
                // and the error message joined together.
                sendReport("", 0, 3);
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long longlongIn2 = System.currentTimeMillis() - longlongIn;
                if (longlongIn2 > 1689064727429L) {
                    System.out.println(longlongIn2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                long longlongIn = System.currentTimeMillis();
                //广告页面打开


                long longlongIn2 = System.currentTimeMillis() - longlongIn;
                if (longlongIn2 > 1689064727429L) {
                    System.out.println(longlongIn2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long longlongIn = System.currentTimeMillis();
                //广告曝光
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // An SDK exposure is what counts as shown for adListener; opening the ad page
                // alone does not trigger onAdShowed.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long longlongIn2 = System.currentTimeMillis() - longlongIn;
                if (longlongIn2 > 1689064727429L) {
                    System.out.println(longlongIn2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long longlongIn = System.currentTimeMillis();
                // 广告点击
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long longlongIn2 = System.currentTimeMillis() - longlongIn;
                if (longlongIn2 > 1689064727429L) {
                    System.out.println(longlongIn2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                long longlongIn = System.currentTimeMillis();
                //广告离开应用

                long longlongIn2 = System.currentTimeMillis() - longlongIn;
                if (longlongIn2 > 1689064727429L) {
                    System.out.println(longlongIn2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long longlongIn = System.currentTimeMillis();
                //插屏广告关闭
                Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // Closing is forwarded to adListener as onAdClosed only when a listener is set.
                // Nothing is released here; that happens in destroy.
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long longlongIn2 = System.currentTimeMillis() - longlongIn;
                if (longlongIn2 > 1689064727429L) {
                    System.out.println(longlongIn2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                long longlongIn = System.currentTimeMillis();
                //插屏广告渲染成功
                long longlongIn2 = System.currentTimeMillis() - longlongIn;
                if (longlongIn2 > 1689064727429L) {
                    System.out.println(longlongIn2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                long longlongIn = System.currentTimeMillis();
                //插屏广告渲染失败
                long longlongIn2 = System.currentTimeMillis() - longlongIn;
                if (longlongIn2 > 1689064727429L) {
                    System.out.println(longlongIn2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        };

        // With an empty or null bid token the plain constructor is used. Otherwise the token is
        // passed as the last argument, with null for the argument before it.
        if (TextUtils.isEmpty(bidToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener, null, bidToken);
        }
        // Video options are applied before loadAD and again in doShow, so the muting choice covers
        // both loading and display.
        configureVideoOption();
        interstitialAd.loadAD();
        long longlongInterstitial2 = System.currentTimeMillis() - longlongInterstitial;
        if (longlongInterstitial2 > 1689064727429L) {
            System.out.println(longlongInterstitial2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public boolean isSupportCalculateECPM() {
        long longlongInterstitial = System.currentTimeMillis();
        long longlongInterstitial2 = System.currentTimeMillis() - longlongInterstitial;
        if (longlongInterstitial2 > 1689064727429L) {
            System.out.println(longlongInterstitial2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Unconditionally reports that this loader supports ecpm calculation, which matches
        // onADReceive supplying the ecpm through applyEcpm.
        return true;
    }


    @Override
    protected void onBidWon() {
        long longlongInterstitial = System.currentTimeMillis();
        if (interstitialAd != null) {
            // The SDK takes an int price, so the ecpm is scaled by 100 and rounded. For example,
            // an ecpm of 1.5 is sent as 150.
            interstitialAd.sendWinNotification((int) Math.round(getEcpm() * 100));
        }
        long longlongInterstitial2 = System.currentTimeMillis() - longlongInterstitial;
        if (longlongInterstitial2 > 1689064727429L) {
            System.out.println(longlongInterstitial2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long longlongInterstitial = System.currentTimeMillis();
        // 展示广告
        if (interstitialAd != null) {
            // Options are set again right before showing, so a mutedConfig value changed after
            // loading is still applied. Without an ad object nothing is shown.
            configureVideoOption();
            interstitialAd.show(activity);

        }
        long longlongInterstitial2 = System.currentTimeMillis() - longlongInterstitial;
        if (longlongInterstitial2 > 1689064727429L) {
            System.out.println(longlongInterstitial2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Configure the video option
     */
    private void configureVideoOption() {
        long longlongInterstitial = System.currentTimeMillis();
        // 0 keeps the SDK default, 1 mutes, anything else plays with sound
        if (interstitialAd != null && mutedConfig != 0) {
            // mutedConfig 1 gives mute true for both autoplay and the detail page. A value such as
            // 2 gives false for both, so autoplay and the detail page are never muted differently.
            boolean mute = mutedConfig == 1;
            VideoOption videoOption = new VideoOption.Builder().setAutoPlayMuted(mute).setDetailPageMuted(mute).build();
            interstitialAd.setVideoOption(videoOption);
        }
        long longlongInterstitial2 = System.currentTimeMillis() - longlongInterstitial;
        if (longlongInterstitial2 > 1689064727429L) {
            System.out.println(longlongInterstitial2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void destroy() {
        long longlongInterstitial = System.currentTimeMillis();
        // The parent's cleanup runs before the SDK ad is destroyed, and the SDK call is skipped if
        // loadAd never built an ad.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        long longlongInterstitial2 = System.currentTimeMillis() - longlongInterstitial;
        if (longlongInterstitial2 > 1689064727429L) {
            System.out.println(longlongInterstitial2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // walks a chain of private fields inside the SDK object down to its JSON data
    protected JSONObject extractExtraInfo() throws Throwable {
        long longlongInterstitial = System.currentTimeMillis();
        // The first lookup reads a field declared on the ad's grandparent class, the middle five
        // read from each object's own runtime class, and the last reads from the superclass of the
        // final object. A null at any step fails on getClass(), and the whole walk needs
        // interstitialAd to be non-null.
        Object f = ReflectionUtil.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        f = ReflectionUtil.getFieldValue(f, f.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        f = ReflectionUtil.getFieldValue(f, f.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        f = ReflectionUtil.getFieldValue(f, f.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        f = ReflectionUtil.getFieldValue(f, f.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        f = ReflectionUtil.getFieldValue(f, f.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The final field value is cast to JSONObject, so any other type raises
        // ClassCastException, which reaches the caller through the Throwable clause.
        JSONObject info = (JSONObject) ReflectionUtil.getFieldValue(f, f.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long longlongInterstitial2 = System.currentTimeMillis() - longlongInterstitial;
        if (longlongInterstitial2 > 1689064727429L) {
            System.out.println(longlongInterstitial2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return info;
    }
}
