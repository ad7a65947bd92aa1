/*
 * Connects the SDK's rewarded-video ad to the ad loader framework through the CsjBiddingLoader
 * base. loadAd requests an ad for the slot from buildAdSlot. On success it stores the ad, applies
 * request ids, attaches a download listener and builds one interaction listener that passes show,
 * click, close, completion, error, reward and skip events to adListener and the statistics bean.
 * doShow only works after a successful load: it re-attaches that listener, starts a show monitor
 * under monitorKey and shows the ad, and onAdShow or onVideoError later stop that monitor.
 * getBidToken and getAdvertisersInformation serve the bidding side, the latter reading JSON from
 * the loaded ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONObject;

public class RewardVideoAdapter extends CsjBiddingLoader {
    /**
     * Set only in onRewardVideoAdLoad, so it stays null until a load succeeds; doShow checks for
     * null, getExtraInfo does not.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Built once per loaded ad and attached twice, at load time and again in doShow just before
     * showing.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;


    /**
     * Key under which AdActionControl watches one showing, built from a decoded prefix, the
     * position type and this instance's hash code, so separate adapter instances for the same
     * position type normally get separate keys.
     */
    private String monitorKey;
    /**
     * Tags passed with monitorKey to startMonitor; the constructor fills it with a single decoded
     * entry.
     */
    private ArrayList<String> monitorTags;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long l0 = System.currentTimeMillis();
        JSONObject extraInfo = getExtraInfo();
        long l1 = System.currentTimeMillis() - l0;
        if (l1 > 1689064727391L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraInfo;
    }

    public RewardVideoAdapter(Context context, AdSource sceneAdInfo, PositionConfigBean.PositionConfigItem adSourceData, IAdListener loaderListener, AdWorkerParams workerInfo, String sdkId) {
        // The base fields must be set up first; adSourceData must not be null because its position
        // type goes into monitorKey.
        super(context, sceneAdInfo, adSourceData, loaderListener, workerInfo, sdkId);
        monitorKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + adSourceData.getAdPositionType() + this.hashCode();
        monitorTags = new ArrayList<>();
        monitorTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected String getBidToken() {
        long l0 = System.currentTimeMillis();
        // The token is requested with the same kind of slot that buildAdSlot gives loadAd, with
        // the other arguments passed as they stand.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 7);
        long l1 = System.currentTimeMillis() - l0;
        if (l1 > 1689064727391L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        // Loading is asynchronous: this method returns once the request is started, and every
        // result arrives in the listener below.
        long l0 = System.currentTimeMillis();
        createAdNative2().loadRewardVideoAd(buildAdSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                long l0 = System.currentTimeMillis();
                Logger.error(AD_LOG_TAG, RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // loadNext hands the request over to the next source before the failure is
                // recorded as code and message joined by a decoded separator.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long l1 = System.currentTimeMillis() - l0;
                if (l1 > 1689064727391L) {
                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }


            @Override
            public void onRewardVideoCached() {
                long l0 = System.currentTimeMillis();

                long l1 = System.currentTimeMillis() - l0;
                if (l1 > 1689064727391L) {
                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                long l0 = System.currentTimeMillis();

                long l1 = System.currentTimeMillis() - l0;
                if (l1 > 1689064727391L) {
                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                long l0 = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // Stored before anything else so doShow and getExtraInfo can reach the loaded ad.
                rewardVideoAd = ad;
                // Passes the ad's media extra info to applyRequestIds, which sets the request ids
                // that the statistics bean later reads.
                applyRequestIds(rewardVideoAd.getMediaExtraInfo());
                rewardVideoAd.setDownloadListener(new AppDownloadListener(RewardVideoAdapter.this));

                // Forwards the SDK's playback events to adListener; every forward is skipped when
                // adListener is null.
                rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onRewardArrived(boolean b, int i, Bundle bundle) {
                        long l0 = System.currentTimeMillis();

                        long l1 = System.currentTimeMillis() - l0;
                        if (l1 > 1689064727390L) {
                            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow() {
                        long l0 = System.currentTimeMillis();
                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        // Stopping the monitor returns a flag that is stored as whether the show
                        // came with a view.
                        boolean isReloadBack = AdActionControl.getInstance().stopMonitor(monitorKey);
                        mStatisticsAdBean.setIsShowWithView(isReloadBack);
                        // Records the current request id under a decoded key; the returned flag
                        // says whether the same resource was seen before.
                        boolean isSameResource = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getCsjRequestId());
                        mStatisticsAdBean.setIsSameResource(isSameResource);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        //显示悬浮tips
                        com.telmeno.core.adcore.ad.controller.VideoTipsController.getInstance(application).showVideoTips(params != null ? params.getVideoTips() : "");
                        long l1 = System.currentTimeMillis() - l0;
                        if (l1 > 1689064727390L) {
                            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }


                    @Override
                    public void onAdVideoBarClick() {
                        final long l0 = System.currentTimeMillis();
                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // The click-same flag is recorded only when a listener exists to hear
                            // the click.
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClicked();
                        }
                        long l1 = System.currentTimeMillis() - l0;
                        if (l1 > 1689064727390L) {
                            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long l0 = System.currentTimeMillis();
                        Logger.info(AD_LOG_TAG, RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // onRewardFinish is sent before onAdClosed, and the click-same flag is
                            // stored between the two.
                            adListener.onRewardFinish();
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClosed();
                        }
                        long l1 = System.currentTimeMillis() - l0;
                        if (l1 > 1689064727390L) {
                            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }


                    @Override
                    public void onVideoComplete() {
                        long l0 = System.currentTimeMillis();
                        Logger.info(AD_LOG_TAG, RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // The tips are hidden here and in onVideoError, whether or not a listener
                        // exists.
                        com.telmeno.core.adcore.ad.controller.VideoTipsController.getInstance(application).hideVideoTips();
                        long l1 = System.currentTimeMillis() - l0;
                        if (l1 > 1689064727390L) {
                            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError() {
                        long l0 = System.currentTimeMillis();
                        // Stops the monitor started in doShow, since no onAdShow will stop it for
                        // this failed playback.
                        AdActionControl.getInstance().stopMonitor(monitorKey);
                        Logger.info(AD_LOG_TAG, RewardVideoAdapter.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        com.telmeno.core.adcore.ad.controller.VideoTipsController.getInstance(application).hideVideoTips();
                        // True only when an ad is loaded and now is past its expiration; for
                        // example, an expiration of 1000 and a current time of 1500 give true, so
                        // a decoded suffix is added to the failure stat.
                        final boolean expired = rewardVideoAd != null && System.currentTimeMillis() > rewardVideoAd.getExpirationTimestamp();
                        showFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}) + (expired ? StringDecoder.decode(new byte[]{}, new byte[]{}) : ""));
                        // Reports the playback failure to the listener with code -500.
                        notifyShowFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long l1 = System.currentTimeMillis() - l0;
                        if (l1 > 1689064727390L) {
                            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {
                        long l0 = System.currentTimeMillis();
                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            if (b) {
                                adListener.onStimulateSuccess();
                            } else if (adListener instanceof IAdListener2) {
                                ((IAdListener2) adListener).onStimulateFail(new ErrorInfo(i1, s1));
                            }
                        }
                        long l1 = System.currentTimeMillis() - l0;
                        if (l1 > 1689064727390L) {
                            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long l0 = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long l1 = System.currentTimeMillis() - l0;
                        if (l1 > 1689064727390L) {
                            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener is attached before onAdLoaded, so a caller that shows the ad at
                // once already has events routed.
                rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long l1 = System.currentTimeMillis() - l0;
                if (l1 > 1689064727391L) {
                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long l1 = System.currentTimeMillis() - l0;
        if (l1 > 1689064727391L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 广告展示失败
     *
     * @param errorCode 错误代码
     * @param errorMsg  错误信息
     */
    private void notifyShowFailed(int errorCode, String errorMsg) {
        long l0 = System.currentTimeMillis();
        // An IAdListener2 gets the code and message; a plain listener gets the no-argument
        // callback; a null listener gets nothing.
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errorCode, errorMsg));
            } else {
                adListener.onAdShowFailed();
            }
        }
        long l1 = System.currentTimeMillis() - l0;
        if (l1 > 1689064727391L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        long l0 = System.currentTimeMillis();

        long l1 = System.currentTimeMillis() - l0;
        if (l1 > 1689064727391L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true: this adapter only serves video ads.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long l0 = System.currentTimeMillis();
        // With no loaded ad or no activity the show is skipped silently and no failure callback is
        // sent.
        if (rewardVideoAd != null && activity != null) {
            // Re-attaching here keeps the adapter's listener on the ad even if it was replaced
            // after loading.
            rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
            // The monitor must start before showRewardVideoAd so that onAdShow or onVideoError
            // finds it under monitorKey.
            AdActionControl.getInstance().startMonitor(monitorKey, monitorTags);
            rewardVideoAd.showRewardVideoAd(activity);
        }
        long l1 = System.currentTimeMillis() - l0;
        if (l1 > 1689064727391L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Needs a loaded ad; if rewardVideoAd is null this throws a NullPointerException, and missing
     * members or a non-JSONObject result throw too.
     */
    protected JSONObject getExtraInfo() throws Throwable {
        long l0 = System.currentTimeMillis();
        // reads an inner object of the loaded ad by reflection and asks it for its JSON
        Field innerField = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Lets get read the field even when it is not public.
        innerField.setAccessible(true);
        Object innerValue = innerField.get(rewardVideoAd);
        // The method is looked up with no parameter types on the inner object's own class, and its
        // result is cast to JSONObject.
        Method jsonGetter = innerValue.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject extraInfo = (JSONObject) jsonGetter.invoke(innerValue);
        long l1 = System.currentTimeMillis() - l0;
        if (l1 > 1689064727391L) {
            System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraInfo;
    }
}
