/*
 * Loads and shows a single reward video ad from the Kuaishou ad SDK for one ad position,
 * forwarding SDK events to the framework's IAdListener. loadAd waits for the SDK to be ready,
 * requests ads, keeps the first one returned and reports it loaded, or hands over to the next
 * source on failure. doShow must come after a successful load: it attaches the event listener,
 * builds a play config, starts a monitor under this worker's key and starts playback. Play start
 * or play error stops that monitor, and what the monitor reports goes into the statistics bean.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RewardVideoWorker extends KsRewardAdLoader {
    /**
     * Set only by a successful load, and read by doShow and getAdvertisersInformation, so both do
     * nothing useful before a load completes.
     */
    private KsRewardVideoAd rewardVideoAd;
    /**
     * Key for starting and stopping the AdActionControl monitor; it includes the ad type and this
     * object's hashCode so that keys from different workers usually differ.
     */
    private String monitorKey;
    /**
     * Ids handed to startMonitor together with monitorKey.
     */
    private ArrayList<String> monitorIds;

    public RewardVideoWorker(Context context, AdSource loader,  PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams loadParam, String ecpm) {
        super(context, loader,  positionConfig, adListener, loadParam,ecpm);
        monitorKey = StringDecoder.decode(new byte[]{}, new byte[]{})+positionConfig.getAdType()+this.hashCode();
        monitorIds = new ArrayList<>();
        monitorIds.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    
    private void requestBidToken(){
        KsAdSDK.getLoadManager().loadRewardVideoAd(buildScene()
                .build(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                // The error code and message are joined into one log line, and again into the
                // failure stat below.
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code +StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // Passes the request on to the next source first, then records the failure with
                // the code and message.
                loadNext();
                loadFailStat(code +StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
            }

            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> ksRewardVideoAdList) {
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> ads) {
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Treats a null list, an empty list or a null first element alike as a failed
                // load; when there are several ads, only the first is kept.
                if (ads == null || ads.size() <= 0 || ads.get(0) == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }else{
                    rewardVideoAd = ads.get(0);
                    // Copies the SDK's media extra info into the placement request id, which
                    // onVideoPlayStart later passes to saveResuourceId.
                    applyPlacementRequestId(rewardVideoAd.getMediaExtraInfo());
                    if(adListener != null){
                        adListener.onAdLoaded();
                    }
                }
            }
        });
    }


    @Override
    protected void loadAd() {
        // The request is only sent once runIfSdkReady runs this callback.
        runIfSdkReady(() -> {
            requestBidToken();
        });
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Both flags report true with no conditions, marking this loader as a video ad that
        // supports eCPM calculation.
        return true;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // If the ad is missing, no longer enabled, or there is no activity, nothing is shown and
        // no failure callback is sent.
        if (this.rewardVideoAd != null && this.rewardVideoAd.isAdEnable() && activity != null){
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(adListener != null){
                        // The click-same flag is stored only when a listener exists, so with no
                        // listener the click is neither reported nor counted.
                        mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                        adListener.onAdClicked();
                    }
                }

                @Override
                public void onPageDismiss() {
                    Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(adListener != null){
                        mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                        // The reward-finish event goes out before the close event on every
                        // dismiss, whether or not onRewardVerify fired.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    // Stops the monitor that doShow started, so it does not keep running after a
                    // failed play.
                    AdActionControl.getInstance().stopMonitor(monitorKey);
                    Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code +StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    showFailStat(code +StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    // Unlike the other callbacks, this one does not check the listener first,
                    // because notifyShowFailed handles a null listener itself.
                    notifyShowFailed(code, StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                }

                @Override
                public void onVideoPlayEnd() {
                    Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(adListener != null){
                        adListener.onVideoFinish();
                    }
                }

                @Override
                public void onVideoSkipToEnd(long duration) {
                    Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(adListener != null){
                        adListener.onSkippedVideo();
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The boolean returned by stopping the monitor is stored as the isShowWithView
                    // statistic.
                    boolean isResourceId = AdActionControl.getInstance().stopMonitor(monitorKey);
                    mStatisticsAdBean.setIsShowWithView(isResourceId);
                    // Records the placement request id under a fixed resource key and stores the
                    // result as isSameResource.
                    boolean mSameResource = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getPlacementRequestId());
                    mStatisticsAdBean.setIsSameResource(mSameResource);
                    if(adListener != null){
                        adListener.onAdShowed();
                    }
                }

                @Override
                public void onRewardVerify() {
                    Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(adListener != null){
                        adListener.onStimulateSuccess();
                    }
                }

                @Override
                public void onRewardStepVerify(int i, int i1) {

                }

                @Override
                public void onExtraRewardVerify(int index) {
                    Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + index);
                    // Only index 1 produces an extra reward, and only for listeners that implement
                    // IAdListener2; any other index is just logged as a warning.
                    if (index == 1) {
                        if(adListener != null && adListener instanceof IAdListener2){
                            ((IAdListener2)adListener).onAdExtraReward(new com.telmeno.core.adcore.core.bean.ExtraReward());
                        }
                    } else {
                        Logger.warn(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + index+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // Requests a non-landscape layout.
            KsVideoPlayConfig playConfig= new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // mutedConfig 1 means muted; 0 leaves the SDK default
            if (mutedConfig != 0) {
                // For example, mutedConfig 2 enables sound and 1 disables it.
                playConfig.setVideoSoundEnable(mutedConfig != 1);
            }
            // The monitor starts right before playback so that onVideoPlayStart or
            // onVideoPlayError can stop it.
            AdActionControl.getInstance().startMonitor(monitorKey, monitorIds);
            rewardVideoAd.showRewardVideoAd(activity, playConfig);
        }
    }
    
    /**
     * IAdListener2 listeners receive the code and message inside an ErrorInfo; plain listeners get
     * the no-argument call and lose both.
     */
    protected void notifyShowFailed(int state, String msg){
        if(adListener != null){
            if(adListener instanceof IAdListener2){
                ((IAdListener2)adListener).onAdShowFailed(new ErrorInfo(state, msg));
            }else{
                adListener.onAdShowFailed();
            }
        }
    }

    // Reads the ad info held in a private field of the SDK's ad object
    @Override
    protected Object  getAdvertisersInformation() throws Throwable {
        // getDeclaredField searches only the runtime class of the ad object, not its superclasses,
        // and throws NoSuchFieldException if the field is not there; a null ad gives a
        // NullPointerException, and both propagate because the method declares Throwable.
        Field adinfoField = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adinfoField.setAccessible(true);
        AdInfo adinfo = (AdInfo) adinfoField.get(rewardVideoAd);
        return adinfo;
    }

}
