/*
 * Wraps one Sigmob interstitial ad as an ad source that the base loader treats as full-screen
 * video. loadAd builds the SDK request and a listener that turns each SDK callback into an
 * IAdListener event or a stat report, then starts loading. doShow plays the ad that loadAd
 * created. destroy releases it. interstitialAd and windListener are shared by all three, so loadAd
 * must run before doShow has anything to show.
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
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;

import java.util.HashMap;

/**
 * 全屏视频广告实现
 */
public class SigmobInterstitialAd extends AbstractSigmobAdLoader {

    /**
     * Created in loadAd; while it is still null, doShow and destroy skip their SDK calls.
     */
    private WindInterstitialAd interstitialAd;
    /**
     * Kept in a field so doShow can attach it again before playing and destroy can drop it.
     */
    private WindInterstitialAdListener windListener;

    public SigmobInterstitialAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Tells the base loader to handle this source as FULL_VIDEO.
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected void loadAd() {
        // The request carries positionId and the id from makeRewardCallbackUserid, with null as
        // the third argument.
        WindInterstitialAdRequest windInterstitialAdRequest = new WindInterstitialAdRequest(positionId, makeRewardCallbackUserid(),null);
        // Every callback that forwards to adListener first checks it for null, so a loader without
        // a listener still loads and logs.
        windListener = new WindInterstitialAdListener() {
            @Override
            public void onInterstitialAdPreLoadSuccess(String s) {
                // Preload success and failure only log; only the load-success callback reports the
                // ad as loaded.
                Logger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            @Override
            public void onInterstitialAdPreLoadFail(String s) {
                Logger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            @Override
            public void onInterstitialAdLoadSuccess(String s) {
                Logger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null){
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onInterstitialAdPlayStart(String s) {
                Logger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null){
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onInterstitialAdPlayEnd(String s) {
                Logger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null){
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onInterstitialAdClicked(String s) {
                Logger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null){
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onInterstitialAdClosed(String s) {
                Logger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null){
                    // Reward finish is reported before close, so listeners see the reward complete
                    // before the ad goes away.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onInterstitialAdLoadError(WindAdError windAdError, String s) {
                // On a load error the next source is tried first, and the failure is then logged
                // and counted.
                loadNext();
                String errorInfo = StringDecoder.decode(new byte[]{},new byte[]{});
                // With an error object the text is the error code, a separator and the error's
                // toString; without one, the default text stays.
                if (windAdError != null){
                    errorInfo = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{},new byte[]{}) + windAdError.toString();
                }
                Logger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}) + errorInfo);
                loadFailStat(errorInfo);
            }

            @Override
            public void onInterstitialAdPlayError(WindAdError windAdError, String s) {
                // A play error only reports a show failure and does not call loadNext.
                String errorInfo = StringDecoder.decode(new byte[]{},new byte[]{});
                if (windAdError != null){
                    errorInfo = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{},new byte[]{}) + windAdError.toString();
                }
                Logger.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}) + errorInfo);
                showFailStat(errorInfo);
            }
        };
        interstitialAd = new WindInterstitialAd(windInterstitialAdRequest);
        interstitialAd.setWindInterstitialAdListener(windListener);
        // A bid token is passed only in bidding mode when the token is non-empty; bidding mode
        // with an empty token falls back to a plain load.
        if (isBiddingMode() && !TextUtils.isEmpty(bidToken)){
            interstitialAd.loadAd(bidToken);
        }else {
            interstitialAd.loadAd();
        }
    }

    @Override
    protected boolean isVideo() {
        // Marks this source as video content for the base loader.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        try{
            // If the ad is missing or not ready, nothing is shown and no failure stat is sent.
            if(interstitialAd != null && interstitialAd.isReady()){
                interstitialAd.setWindInterstitialAdListener(windListener);
                // Shows with an empty options map.
                interstitialAd.show(new HashMap<String, String>());
            }
        }catch (Exception e){
            // Any exception thrown while showing is counted as a show failure with its message.
            showFailStat(e.getMessage());
        }
    }

    @Override
    public void destroy() {
        // Runs the base cleanup before the SDK ad is destroyed; the interstitialAd reference
        // itself is kept, only the listener is cleared.
        super.destroy();
        if (interstitialAd != null){
            interstitialAd.destroy();
        }
        windListener = null;
    }
}
