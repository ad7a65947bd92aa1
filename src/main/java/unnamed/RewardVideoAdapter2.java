/*
 * Loads and shows a Sigmob rewarded video through `WindRewardVideoAd` and passes its events on to
 * the shared `IAdListener`. `loadAd` builds one SDK listener and a request from the position id,
 * the reward callback user id and extra data parsed from JSON. It then loads with the bid token
 * when bidding applies, or with a plain load otherwise. The listener turns SDK events into
 * listener calls, and a load error hands off to `loadNext` and `loadFailStat`. `doShow` does
 * anything only after `loadAd` has created the ad and the SDK reports it ready, and `destroy`
 * releases the ad so later shows do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 激励广告
 */
public class RewardVideoAdapter2 extends AbstractSigmobAdLoader {
    /**
     * Created in `loadAd`; it is null before the first load and again after `destroy`, and
     * `doShow` checks for that.
     */
    private WindRewardVideoAd rewardVideoAd;
    /**
     * Kept so that `doShow` can attach the same listener again before showing, letting play events
     * reach the same handlers as load events.
     */
    private WindRewardVideoAdListener rewardVideoAdListener;
    /**
     * Holds no state of its own at construction; every argument goes straight to the base loader.
     */
    public RewardVideoAdapter2(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sourcePosId) {
        super(ctx, adSource, adPositionItem, adListener, adWorkerParams, sourcePosId);
    }

    /**
     * Reports `REWARD_VIDEO` as the source type for this adapter.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long sysTime = System.currentTimeMillis();
        AdSourceType sourceType = AdSourceType.REWARD_VIDEO;
        long sysTime2 = System.currentTimeMillis();
        long costTime = sysTime2 - sysTime;
        if (costTime > 1689064726512L) 
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sourceType;
    }

    @Override
    protected void loadAd() {

        long sysTime = System.currentTimeMillis();

        // Each callback below logs and, where it forwards an event, first checks `adListener` for
        // null, so a missing listener leaves only the log.
        rewardVideoAdListener = new WindRewardVideoAdListener() {
            @Override
            public void onRewardAdLoadSuccess(String s) {
                long sysTime = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long sysTime2 = System.currentTimeMillis();
                long costTime = sysTime2 - sysTime;
                if (costTime > 1689064726511L) 
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // A preload success is only logged, and `adListener` is not notified; the full load
            // success above sends `onAdLoaded`.
            @Override
            public void onRewardAdPreLoadSuccess(String s) {
                long sysTime = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long sysTime2 = System.currentTimeMillis();
                long costTime = sysTime2 - sysTime;
                if (costTime > 1689064726511L) 
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // A preload failure is only logged and, unlike `onRewardAdLoadError`, neither calls
            // `loadNext` nor records a failure stat.
            @Override
            public void onRewardAdPreLoadFail(String s) {
                long sysTime = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long sysTime2 = System.currentTimeMillis();
                long costTime = sysTime2 - sysTime;
                if (costTime > 1689064726511L) 
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // The start of playback is what the listener sees as the ad being shown.
            @Override
            public void onRewardAdPlayStart(String s) {
                long sysTime = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }

                long sysTime2 = System.currentTimeMillis();
                long costTime = sysTime2 - sysTime;
                if (costTime > 1689064726511L) 
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // The end of playback maps to `onVideoFinish`, which is separate from the close and
            // reward events.
            @Override
            public void onRewardAdPlayEnd(String s) {
                long sysTime = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long sysTime2 = System.currentTimeMillis();
                long costTime = sysTime2 - sysTime;
                if (costTime > 1689064726511L) 
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRewardAdClicked(String s) {
                long sysTime = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long sysTime2 = System.currentTimeMillis();
                long costTime = sysTime2 - sysTime;
                if (costTime > 1689064726511L) 
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Every close sends `onRewardFinish` and then `onAdClosed`, in that order, whether or
            // not a reward was verified.
            @Override
            public void onRewardAdClosed(String s) {
                long sysTime = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long sysTime2 = System.currentTimeMillis();
                long costTime = sysTime2 - sysTime;
                if (costTime > 1689064726511L) 
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Only this callback can send `onStimulateSuccess`, and only when the SDK confirms the
            // reward.
            @Override
            public void onRewardAdRewarded(WindRewardInfo windRewardInfo, String s) {
                long sysTime = System.currentTimeMillis();
                // `verify` is false when the info is null or `isReward()` is false; for example,
                // null info gives false, so only the log line runs.
                boolean verify = windRewardInfo != null && windRewardInfo.isReward();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + verify);
                if (adListener != null && verify) {
                    adListener.onStimulateSuccess();
                }
                long sysTime2 = System.currentTimeMillis();
                long costTime = sysTime2 - sysTime;
                if (costTime > 1689064726511L) 
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // A load failure hands control to `loadNext` and records the failure, and `adListener`
            // is not told here.
            @Override
            public void onRewardAdLoadError(WindAdError windAdError, String s) {
                long sysTime = System.currentTimeMillis();
                // Starts with a default message, which is replaced only when the SDK supplies an
                // error object.
                String errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (windAdError != null) {
                    // The message joins the error code, a separator and the error's `toString()`.
                    errMsg = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                // `loadNext` runs before the failure is recorded with `loadFailStat`.
                loadNext();
                loadFailStat(errMsg);
                long sysTime2 = System.currentTimeMillis();
                long costTime = sysTime2 - sysTime;
                if (costTime > 1689064726511L) 
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // A playback failure is recorded with `showFailStat` first, and then the listener gets
            // `onAdShowFailed`.
            @Override
            public void onRewardAdPlayError(WindAdError windAdError, String s) {
                long sysTime = System.currentTimeMillis();
                String errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (windAdError != null) {
                    errMsg = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                showFailStat(errMsg);
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
                long sysTime2 = System.currentTimeMillis();
                long costTime = sysTime2 - sysTime;
                if (costTime > 1689064726511L) 
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };
        // The reward callback extra data arrives as a JSON string and is parsed into a map,
        // because the SDK request takes a map of options.
        String extra = makeRewardCallbackExtraData();
        Map<String, Object> map = JSON.parseObject(extra, new TypeReference<HashMap<String, Object>>() {});
        // The request ties this load to `positionId` and to the user id used for reward callbacks.
        WindRewardAdRequest request = new WindRewardAdRequest(positionId, makeRewardCallbackUserid() , map);
        rewardVideoAd = new WindRewardVideoAd(request);//激励视频
        // The listener is attached before loading so that load success or error callbacks can
        // reach it.
        rewardVideoAd.setWindRewardVideoAdListener(rewardVideoAdListener);
        // The bid token is used only in bidding mode with a non-empty token; `TextUtils.isEmpty`
        // treats null as empty, so a null token falls back to the plain load.
        if (isBiddingMode() && !TextUtils.isEmpty(this.bidToken)) {
            rewardVideoAd.loadAd(this.bidToken);
        } else {
            rewardVideoAd.loadAd();
        }
        long sysTime2 = System.currentTimeMillis();
        long costTime = sysTime2 - sysTime;
        if (costTime > 1689064726512L) 
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Adds nothing to the base handling of a won bid.
     */
    @Override
    protected void biddingECPMWin(AdLoader adLoader) {
        long sysTime = System.currentTimeMillis();
        super.biddingECPMWin(adLoader);
        long sysTime2 = System.currentTimeMillis();
        long costTime = sysTime2 - sysTime;
        if (costTime > 1689064726512L) 
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Adds nothing to the base handling of a lost bid.
     */
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long sysTime = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        long sysTime2 = System.currentTimeMillis();
        long costTime = sysTime2 - sysTime;
        if (costTime > 1689064726512L) 
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Always returns true, so the base class treats this ad as video.
     */
    @Override
    protected boolean isVideo() {
        long sysTime = System.currentTimeMillis();
        long sysTime2 = System.currentTimeMillis();
        long costTime = sysTime2 - sysTime;
        if (costTime > 1689064726512L) 
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }


    /**
     * Shows only when the ad exists and the SDK reports it ready; otherwise it returns with no
     * stat and no listener call.
     */
    @Override
    protected void doShow(Activity activity) {
        long sysTime = System.currentTimeMillis();
        try {
            if(rewardVideoAd != null && rewardVideoAd.isReady()) {
                // The listener is attached again right before showing, so play, click, close and
                // reward events go to the stored handlers.
                rewardVideoAd.setWindRewardVideoAdListener(rewardVideoAdListener);
                // The SDK is given an empty options map.
                HashMap<String, String> options = new HashMap<>();
                rewardVideoAd.show(options);
            }
        }catch (Exception e) {
            // An exception from the SDK is recorded through `showFailStat` with its message, and
            // `adListener` is not notified here.
            showFailStat(e.getMessage());
        }
        long sysTime2 = System.currentTimeMillis();
        long costTime = sysTime2 - sysTime;
        if (costTime > 1689064726512L) 
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void destroy() {
        long sysTime = System.currentTimeMillis();
        // The base cleanup runs first, then the SDK ad is destroyed.
        super.destroy();
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
        }
        // Clearing the field makes a later `doShow` skip showing instead of using a destroyed ad.
        rewardVideoAd = null;
        long sysTime2 = System.currentTimeMillis();
        long costTime = sysTime2 - sysTime;
        if (costTime > 1689064726512L) 
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
