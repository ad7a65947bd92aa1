/*
 * Wraps one rewarded-video ad from the com.qq.e SDK as a loader in the larger ad pipeline. loadAd
 * builds an SDK listener, creates the ad with it through createRewardVideoAd and starts loading.
 * The SDK's callbacks then update the shared flags and statistics bean and forward each event to
 * adListener. doShow may only show after a load, and it starts a monitor keyed by monitorKey that
 * onADShow or a post-load onError stops. onBidWon and onBidResult report the auction result back
 * to the same SDK object, and getAdvertisersInformation reads the ad's JSON through reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class RewardVideoAdWorker2 extends RewardVideoLoader {
    /**
     * Null until loadAd runs. Most methods null-check it, but getAdInfo dereferences it directly
     * and so needs loadAd to have run first.
     */
    private RewardVideoAD rewardVideoAD;
    /**
     * Set by the first onADLoad. Later onADLoad calls return early, so eCPM and onAdLoaded are
     * applied once. onError reads it to choose between show-failure and load-failure handling.
     */
    private boolean loaded = false;
    /**
     * Set by doShow just before showAD and never reset, so a second doShow is refused with a
     * warning and isShow reports true from then on.
     */
    private boolean showStarted = false;

    /**
     * Built in the constructor from a decoded prefix, the position's ad type and this object's
     * hashCode, so each worker instance uses its own key with startMonitor and stopMonitor.
     */
    private String monitorKey;
    /**
     * Four decoded strings, given to startMonitor together with monitorKey when a show begins.
     */
    private ArrayList<String> monitorKeywords;


    /**
     * Returns getAdInfo's JSON as is. Any reflection failure propagates to the caller as a
     * Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start = System.currentTimeMillis();
        JSONObject result = getAdInfo();
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1689064727427L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * position must be non-null here, since its ad type goes into monitorKey right after the
     * superclass constructor runs.
     */
    public RewardVideoAdWorker2(Context context, AdSource source, PositionConfigBean.PositionConfigItem position, IAdListener listener, AdWorkerParams params, String placementRequestId) {
        super(context, source, position, listener, params, placementRequestId);
        monitorKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + position.getAdType() + hashCode();
        monitorKeywords = new ArrayList<>();
        monitorKeywords.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorKeywords.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorKeywords.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorKeywords.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * Sends a loss notice to the SDK with the winning eCPM, the constant 1 and the rank list, in
     * that order. Nothing is sent if loadAd never created the ad.
     */
    @Override
    protected void onBidResult(String rankList, int winEcpm) {
        long start = System.currentTimeMillis();
        if (rewardVideoAD != null) {
            Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + rankList + StringDecoder.decode(new byte[]{}, new byte[]{}) + winEcpm);
            rewardVideoAD.sendLossNotification(winEcpm, 1, rankList);
        }
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1689064727427L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        // The SDK receives this listener at creation, so it must be fully built before
        // createRewardVideoAd is called below.
        RewardVideoADListener rewardVideoADListener = new RewardVideoADListener() {

            @Override
            public void onADLoad() {
                long start = System.currentTimeMillis();
                Logger.debug(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // Guards against a repeated load callback, so the ad's price and loaded state are
                // not applied a second time.
                if (loaded) {
                    long end = System.currentTimeMillis();
                    long duration = end - start;
                    if (duration > 1689064727426L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                loaded = true;
                // eCPM, eCPM level and the placement request id are copied from the SDK ad before
                // loadSucceed is set and onAdLoaded fires, so they are already in place when the
                // listener is notified.
                applyEcpm(rewardVideoAD.getECPM(), rewardVideoAD.getECPMLevel());
                applyPlacementRequestId(rewardVideoAD.getExtraInfo());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long end = System.currentTimeMillis();
                long duration = end - start;
                if (duration > 1689064727426L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long start = System.currentTimeMillis();
                Logger.debug(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long end = System.currentTimeMillis();
                long duration = end - start;
                if (duration > 1689064727426L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADShow() {
                long start = System.currentTimeMillis();
                Logger.debug(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);

                // Stopping the monitor yields whether the show came with a view, and saving the
                // placement request id under a decoded key yields whether the resource repeats.
                // Both results go into the statistics bean before onAdShowed.
                boolean isShowView = AdActionControl.getInstance().stopMonitor(monitorKey);
                mStatisticsAdBean.setIsShowWithView(isShowView);
                boolean isSameResourceId = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getPlacementRequestId());
                mStatisticsAdBean.setIsSameResource(isSameResourceId);
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long end = System.currentTimeMillis();
                long duration = end - start;
                if (duration > 1689064727426L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExpose() {
                long start = System.currentTimeMillis();
                Logger.debug(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                long end = System.currentTimeMillis();
                long duration = end - start;
                if (duration > 1689064727426L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                long start = System.currentTimeMillis();
                Logger.debug(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // One entry is read from the reward map by a decoded key and only logged. If the
                // key is absent, the log shows the text "null", and onStimulateSuccess still
                // fires.
                Object o = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger.debug(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + o);
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
                long end = System.currentTimeMillis();
                long duration = end - start;
                if (duration > 1689064727426L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClick() {
                long start = System.currentTimeMillis();
                Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // The click-same flag is recorded only when a listener exists, and always
                    // before onAdClicked.
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClicked();
                }
                long end = System.currentTimeMillis();
                long duration = end - start;
                if (duration > 1689064727426L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoComplete() {
                long start = System.currentTimeMillis();
                Logger.debug(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long end = System.currentTimeMillis();
                long duration = end - start;
                if (duration > 1689064727426L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClose() {
                long start = System.currentTimeMillis();
                Logger.debug(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The reward finish is reported before the close. The click-same flag is refreshed
                // between the two calls, so it is set when onAdClosed runs.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClosed();
                }
                long end = System.currentTimeMillis();
                long duration = end - start;
                if (duration > 1689064727426L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(AdError adError) {
                long start = System.currentTimeMillis();
                int code = 500;
                String msg = "";
                // With a null adError the code and message keep their defaults, and only the debug
                // line below runs: neither the show-failure nor the load-failure path is taken.
                if (adError != null) {
                    code = adError.getErrorCode();
                    msg = adError.getErrorMsg();
                }
                Logger.debug(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError != null ? adError.getErrorMsg() : ""));
                if (adError != null) {
                    if (loaded) {
                        // an error after a successful load counts as a show failure
                        AdActionControl.getInstance().stopMonitor(monitorKey);
                        showFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                        notifyShowFailed(code, msg);
                    } else {
                        // Load-failure path: a report with an empty string, 0 and 3 is sent, the
                        // failure is recorded as code plus decoded separator plus message, and
                        // loadNext hands off to the next attempt.
                        sendReport("", 0, 3);
                        loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                        loadNext();
                    }
                }
                long end = System.currentTimeMillis();
                long duration = end - start;
                if (duration > 1689064727426L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // Uses the application, positionId and bidToken held by the superclass. loadAD only starts
        // the request, and the results arrive later through the listener above.
        rewardVideoAD = createRewardVideoAd(application, positionId, rewardVideoADListener, bidToken);
        rewardVideoAD.loadAD();
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1689064727427L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onBidWon() {
        long start = System.currentTimeMillis();
        if (rewardVideoAD != null) {
            // The eCPM is scaled by 100 and rounded. For example, 12.345 becomes 1234.5,
            // Math.round gives 1235, and that long is cast to int before being sent.
            rewardVideoAD.sendWinNotification((int) Math.round(getEcpm() * 100));
        }
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1689064727427L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always true: this loader reports that its loaded ad may be cached.
     */
    @Override
    public boolean isSupportCache() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1689064727427L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * True once doShow has started a show. Otherwise it is true only if the SDK ad exists and
     * reports hasShown, and false when no ad was ever created.
     */
    public boolean isShow() {
        long start = System.currentTimeMillis();
        boolean result = true;
        if (!showStarted) {
            if (rewardVideoAD != null) {
                if (rewardVideoAD.hasShown()) {
                    result = true;
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        }
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1689064727427L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Always true: the eCPM comes from the SDK in onADLoad through applyEcpm.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1689064727427L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Always true, marking this loader as a video ad.
     */
    @Override
    protected boolean isVideo() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1689064727427L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        // A second call after a show began only logs a warning and returns, so showAD runs at most
        // once per worker.
        if (showStarted) {
            Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long end = System.currentTimeMillis();
            long duration = end - start;
            if (duration > 1689064727427L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // If the ad was never created, or the SDK says it has already shown, showStarted stays
        // false and nothing is shown. In the second case only a warning is logged.
        if (rewardVideoAD != null) {
            if (!rewardVideoAD.hasShown()) {
                showStarted = true;
                // The monitor starts before showAD so it is already running when onADShow or
                // onError calls stopMonitor for the same key.
                AdActionControl.getInstance().startMonitor(monitorKey, monitorKeywords);
                rewardVideoAD.showAD();
            } else {
                Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1689064727427L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the ad's raw JSON data through a chain of the SDK's private fields
    protected JSONObject getAdInfo() throws Throwable {
        long start = System.currentTimeMillis();
        // The first field is read on the grandparent class of the SDK ad and the next two on each
        // object's runtime class. If any step yields null, the next call fails, and the exception
        // goes to the caller.
        Object container = ReflectionUtil.getFieldValue(rewardVideoAD, rewardVideoAD.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        container = ReflectionUtil.getFieldValue(container, container.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        container = ReflectionUtil.getFieldValue(container, container.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is looked up on the superclass of the final object and cast to
        // JSONObject. A value of another type throws ClassCastException instead of returning.
        JSONObject result = (JSONObject) ReflectionUtil.getFieldValue(container, container.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long end = System.currentTimeMillis();
        long duration = end - start;
        if (duration > 1689064727427L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
