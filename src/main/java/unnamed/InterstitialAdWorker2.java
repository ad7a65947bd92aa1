/*
 * Loads, shows and settles bidding for one full-screen interstitial video ad through the SDK's
 * UnifiedInterstitialAD, as a worker plugged into the inherited reward-video loader flow. loadAd
 * builds a listener, creates the SDK ad with or without a bid token, applies mute options and
 * starts the fetch. The listener's callbacks then pass load, exposure, click, video-finish and
 * close events on to the shared adListener. A missing activity or a failed fetch moves the chain
 * on through loadNext. After loading, doShow displays the ad, onBidWon and onBidResult report
 * auction outcomes through interstitialAd, and destroy frees it.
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
import com.telmeno.core.adcore.global.AdSourceType;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class InterstitialAdWorker2 extends RewardVideoLoader {
    /**
     * Created anew on each loadAd call and read by the show, bidding, reflection and destroy
     * methods. It stays null until loadAd reaches an activity, so every one of those methods
     * except getRawResponse checks for null first.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * Passes every argument straight to the base loader; no SDK object exists until loadAd runs.
     */
    public InterstitialAdWorker2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String appPosId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, appPosId);
    }

    /**
     * Starts one asynchronous fetch; the outcome arrives later on the listener built here, not as
     * a return value.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The SDK ad is built on an Activity, so without one the load fails at once: the message
        // is logged, the next source is tried, the failure is recorded, and in debug mode a toast
        // shows the scene id with the message.
        if (activity == null) {
            String str = StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger.info(AD_LOG_TAG, str);
            loadNext();
            loadFailStat(str);
            if (AdConfig.getInstance().isDebugMode()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + str, Toast.LENGTH_SHORT).show();
            }
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1689064727425L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Each callback captures this worker, so it reads interstitialAd and adListener at the
        // moment the event fires, not when the listener was built.
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                // Reports with an empty string, zero and three as arguments before handing over to
                // the next source.
                sendReport("", 0, 3);
                Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                // Hands over to the next source before recording the failure, in the same order as
                // the missing-activity path.
                loadNext();
                // The failure stat joins the SDK error code and message with a separator, so a
                // code of 7 and a message m yield 7, then the separator, then m.
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1689064727425L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                long startTime = System.currentTimeMillis();
                Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1689064727425L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Runs once the fetch succeeds. Price and request id are copied from the SDK ad before
            // loadSucceed is set and adListener is told, so code reacting to onAdLoaded runs after
            // the price has been applied.
            @Override
            public void onADReceive() {
                long startTime = System.currentTimeMillis();
                Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                applyEcpm(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyPlacementRequestId(interstitialAd.getExtraInfo());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only after a successful receive, so a failed
                // fetch never gets one. Most of its callbacks only log; onVideoComplete is the
                // only one that forwards an event.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        long startTime = System.currentTimeMillis();
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1689064727424L) {
                            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long startTime = System.currentTimeMillis();
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1689064727424L) {
                            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoReady(long l) {
                        long startTime = System.currentTimeMillis();
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + l);
                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1689064727424L) {
                            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        long startTime = System.currentTimeMillis();
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1689064727424L) {
                            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        long startTime = System.currentTimeMillis();
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1689064727424L) {
                            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Video completion is the only media event passed on, as onVideoFinish.
                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1689064727424L) {
                            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        long startTime = System.currentTimeMillis();
                        // Error details are appended only when adError is non-null; with null the
                        // log line holds just the fixed prefix.
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + ((adError != null) ? (StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode()) : ""));
                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1689064727424L) {
                            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long startTime = System.currentTimeMillis();
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1689064727424L) {
                            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        long startTime = System.currentTimeMillis();
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long endTime = System.currentTimeMillis();
                        if (endTime - startTime > 1689064727424L) {
                            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1689064727425L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoCached() {
                long startTime = System.currentTimeMillis();
                Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1689064727425L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Exposure, not onADOpened, is what tells adListener the ad was shown.
            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1689064727425L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1689064727425L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1689064727425L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Closing reports reward finished and then ad closed, with no check that the video
            // completed, so a viewer who closes early still triggers onRewardFinish.
            @Override
            public void onADClosed() {
                long startTime = System.currentTimeMillis();
                Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1689064727425L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Render success and failure are only timed; a render failure does not call loadNext
            // or record a failure.
            @Override
            public void onRenderSuccess() {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1689064727425L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1689064727425L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        // A null or empty bidToken selects the plain constructor; otherwise the bidding
        // constructor gets the token with a null fourth argument.
        if (TextUtils.isEmpty(bidToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener, null, bidToken);
        }
        // Video options are set on the object just created and before the fetch starts.
        applyVideoOption();
        interstitialAd.loadFullScreenAD();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1689064727425L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * mutedConfig selects the mute mode: 0 leaves the SDK defaults untouched, 1 mutes both
     * auto-play and the detail page, and any other value builds options with both unmuted. It does
     * nothing while interstitialAd is still null.
     */
    private void applyVideoOption() {
        long startTime = System.currentTimeMillis();
        if (interstitialAd != null && mutedConfig != 0) {
            boolean isMuted = (mutedConfig == 1);
            VideoOption videoOption = new VideoOption.Builder().setAutoPlayMuted(isMuted).setDetailPageMuted(isMuted).build();
            interstitialAd.setVideoOption(videoOption);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1689064727425L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always claims eCPM support, since onADReceive fills in the price from the SDK ad.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1689064727425L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * The win notice carries an integer: getEcpm() times 100, rounded half up, so an eCPM of 0.125
     * becomes 12.5 and then 13. Nothing is sent if no ad was created.
     */
    @Override
    protected void onBidWon() {
        long startTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            interstitialAd.sendWinNotification((int) Math.round(getEcpm() * 100));
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1689064727425L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows on the activity passed in, which may differ from the one used to load. If loadAd never
     * created an ad this does nothing.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1689064727425L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called with the auction winner. It logs the source type, its own position, the winner id and
     * the price, then sends the SDK a loss notice with the winner's price as given, reason code 1
     * and the winner id. Unlike onBidWon, this path does not scale the price by 100.
     */
    @Override
    protected void onBidResult(String winnerPlacementId, int winnerPrice) {
        long startTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerPlacementId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerPrice);
            interstitialAd.sendLossNotification(winnerPrice, 1, winnerPlacementId);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1689064727425L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Marks this worker as video, in line with the video callbacks handled in loadAd.
     */
    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1689064727425L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * The base cleanup runs before the SDK ad is destroyed. The field is not cleared, so a later
     * doShow or bid notice still reaches the destroyed object.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1689064727425L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports the reward-video source type rather than a separate interstitial type, so callers
     * treat this worker as reward video.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1689064727425L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdSourceType.REWARD_VIDEO;
    }

    /**
     * Returns the raw response JSON as the advertiser information; any exception from the
     * reflective walk passes to the caller unchanged.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject rawResponse = getRawResponse();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1689064727425L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rawResponse;
    }

    // Walks the SDK's internal object chain by reflection to reach the raw ad response JSON.
    protected JSONObject getRawResponse() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Starts from interstitialAd with no null check, so calling this before loadAd has created
        // an ad throws NullPointerException at the first getClass call. Each later step reads one
        // named field from the object before it, and a null link makes the next getClass call
        // throw.
        Object result = interstitialAd;
        // The first field is looked up two classes above the SDK ad's own class, so any change in
        // that hierarchy makes the lookup fail.
        Object baseInterstitial = ReflectionUtil.getFieldValue(result, result.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object interDelegate = ReflectionUtil.getFieldValue(baseInterstitial, baseInterstitial.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object delegate = ReflectionUtil.getFieldValue(interDelegate, interDelegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object view = ReflectionUtil.getFieldValue(delegate, delegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is declared on the superclass of the object reached. The cast throws
        // ClassCastException if that field holds anything other than a JSONObject.
        JSONObject textObject = (JSONObject) ReflectionUtil.getFieldValue(view, view.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1689064727425L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textObject;
    }
}
