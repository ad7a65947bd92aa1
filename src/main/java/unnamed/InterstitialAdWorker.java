/*
 * Loads and shows a full-screen interstitial ad through the UnifiedInterstitialAD SDK and forwards
 * its events to the IAdListener inherited from RewardVideoLoader. loadAd builds a single listener
 * that handles both outcomes: on a failed load it falls through with loadNext and loadFailStat,
 * and on a successful one it records ECPM and request id and then attaches a media listener for
 * video playback. The interstitialAd field created there is then reused by doShow, onBidWon,
 * onBidResult, destroy and the reflective getResponseJson, so those depend on loadAd having run
 * first. Each method also times its own body and prints the elapsed milliseconds only when they
 * exceed a fixed threshold.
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
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * 插屏广告
 */
public class InterstitialAdWorker extends RewardVideoLoader {

    /**
     * Assigned only in loadAd and null until then; doShow, onBidWon, onBidResult and destroy check
     * for null, while getResponseJson dereferences it directly and so needs a completed loadAd.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * Adds no state of its own and passes every argument unchanged to the RewardVideoLoader
     * constructor; activity, context, positionId, bidToken and adListener used below are inherited
     * members.
     */
    public InterstitialAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                                IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(ctx, source, positionConfigItem, listener, params, sceneAdId);
    }


    /**
     * The result of the load is not returned. It arrives later through onADReceive or onNoAD on
     * the listener built below, which is also the only place that sets loadSucceed.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // Both SDK constructors below require an Activity, so a null one ends the load here. The
        // reason is logged, the next source is tried via loadNext, and the failure is recorded
        // with loadFailStat.
        if (activity == null) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger.info(AD_LOG_TAG,msg);
            loadNext();
            loadFailStat(msg);
            // The toast, which carries the scene ad id and the reason, appears only in debug mode.
            if (AdConfig.getInstance().isDebugMode()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId+" "+msg,Toast.LENGTH_SHORT).show();
            }
            // Timing pattern repeated in every method of this class: milliseconds since startTime
            // are printed with a decoded suffix only when they exceed the fixed constant.
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1689064727424L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // One listener instance covers the whole lifecycle of the ad. Its callbacks read the
        // interstitialAd field, which is assigned before loadFullScreenAD is called.
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                // On no fill the steps run in order: report, log the SDK message, move to the next
                // source with loadNext, then record the error code joined to the message with
                // loadFailStat.
                sendReport("", 0, 3);
                Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064727423L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                long startTime = System.currentTimeMillis();
                Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064727423L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Exposure is the event that reaches the shared listener as onAdShowed; onADOpened
                // above only logs.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064727423L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064727423L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Leaving the application is not forwarded to adListener; only the timing block runs.
            @Override
            public void onADLeftApplication() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064727423L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long startTime = System.currentTimeMillis();
                Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // onRewardFinish is sent before onAdClosed on every close, whether or not
                // onVideoComplete fired during playback.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064727423L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADReceive() {
                long receiveStartTime = System.currentTimeMillis();
                Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The price, its level and the request id are applied before loadSucceed is set
                // and onAdLoaded fires. This way a listener reacting to the load already finds
                // them recorded.
                applyEcpm(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyPlacementRequestId(interstitialAd.getExtraInfo());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                // The media listener is attached only after a successful receive, so it plays no
                // part in failed loads. Of its callbacks, only onVideoComplete reaches adListener,
                // as onVideoFinish.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    /**
                     * 视频初始化完成
                     */
                    @Override
                    public void onVideoInit() {
                        long startTime = System.currentTimeMillis();
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1689064727423L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long startTime = System.currentTimeMillis();
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1689064727423L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoReady(long l) {
                        long startTime = System.currentTimeMillis();
                        // Appends the long value supplied by the SDK to the log line.
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + l);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1689064727423L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    /**
                     * 视频开始播放
                     */
                    @Override
                    public void onVideoStart() {
                        long startTime = System.currentTimeMillis();
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1689064727423L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    /**
                     * 视频暂停播放
                     */
                    @Override
                    public void onVideoPause() {
                        long startTime = System.currentTimeMillis();
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1689064727423L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    /**
                     * 视频播放完毕
                     */
                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // This is the only media callback that informs adListener; pause, error
                        // and page events are logged only.
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1689064727423L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    /**
                     * 视频出错
                     *
                     * @param adError 错误信息
                     */
                    @Override
                    public void onVideoError(AdError adError) {
                        long startTime = System.currentTimeMillis();
                        // adError may be null here. The message and code are appended only when it
                        // is present; otherwise an empty string follows the first decoded prefix.
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() : ""));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1689064727423L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    /**
                     * 视频页面展示了
                     */
                    @Override
                    public void onVideoPageOpen() {
                        long startTime = System.currentTimeMillis();
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1689064727423L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    /**
                     * 视频页面关闭了
                     */
                    @Override
                    public void onVideoPageClose() {
                        long startTime = System.currentTimeMillis();
                        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1689064727423L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long receiveElapsed = System.currentTimeMillis() - receiveStartTime;
                if (receiveElapsed > 1689064727423L) {
                    System.out.println(receiveElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }


            // Only logs; caching completion changes neither loadSucceed nor adListener.
            @Override
            public void onVideoCached() {
                long startTime = System.currentTimeMillis();
                Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064727423L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Render outcomes are ignored: neither success nor failure calls adListener, loadNext
            // or loadFailStat.
            @Override
            public void onRenderSuccess() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064727423L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064727423L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        // 1、创建 UnifiedInterstitialAD 实例
        if (TextUtils.isEmpty(bidToken)) {
            // With an empty or null bid token the three-argument constructor is used. Otherwise
            // the five-argument form receives null as its fourth argument and the token last.
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener, null, bidToken);
        }
        // 2、调用 loadFullScreenAD
        interstitialAd.loadFullScreenAD();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064727424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true unconditionally, so any caller that asks treats this source's ECPM as
     * calculable.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064727424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void onBidWon() {
        long startTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            // The ECPM is sent scaled by 100 and rounded. For example, 2.456 × 100 gives
            // 245.59999999999997 in double arithmetic, Math.round makes that 246 as a long, and
            // the int cast keeps 246.
            interstitialAd.sendWinNotification((int) Math.round(getEcpm() * 100));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064727424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            // With no ad created yet nothing is shown and no error is raised, so calling doShow
            // before loadAd does nothing.
            interstitialAd.showFullScreenAD(activity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064727424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected void onBidResult(String biddingSource, int price) {
        long startTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            // Logs the source type, position id, the winning bidding source and its price. It then
            // passes that price, a fixed second argument of 1 and the winner name to the SDK's
            // loss notification.
            Logger.debug(AD_LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + getSource().getSourceType()
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + positionId
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + biddingSource
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            interstitialAd.sendLossNotification(price, 1, biddingSource);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064727424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        // Reports this worker as a video ad unconditionally, matching the media listener attached
        // on receive.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064727424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The superclass is torn down first, and the SDK ad after it, but only if loadAd created
        // one. The field keeps its reference after destroy.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064727424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long startTime = System.currentTimeMillis();
        // Exposes the JSON extracted by getResponseJson as the advertiser information; any
        // reflection error is passed up to the caller as a Throwable.
        JSONObject responseJson = getResponseJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064727424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return responseJson;
    }

    // 通过反射逐层读取内部字段，取出其中的 JSONObject
    protected JSONObject getResponseJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Starts from the live SDK ad object. If interstitialAd is null, getClass throws
        // NullPointerException, which the throws clause passes up.
        Object object = interstitialAd;
        Class<?> clazz = object.getClass();

        // The first field is read against the grandparent of the ad's runtime class, because
        // getFieldValue is given the declaring class explicitly. The next three hops each use the
        // runtime class of the object the previous hop returned.
        Class<?> superClass = clazz.getSuperclass().getSuperclass();
        object = ReflectionUtil.getFieldValue(object, superClass, StringDecoder.decode(new byte[]{}, new byte[]{}));
        clazz = object.getClass();
        object = ReflectionUtil.getFieldValue(object, clazz, StringDecoder.decode(new byte[]{}, new byte[]{}));
        clazz = object.getClass();
        object = ReflectionUtil.getFieldValue(object, clazz, StringDecoder.decode(new byte[]{}, new byte[]{}));
        clazz = object.getClass();
        object = ReflectionUtil.getFieldValue(object, clazz, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The final hop looks up its field on the superclass of the fourth object. A null at any
        // earlier hop throws at the following getClass call, and a value that is not a JSONObject
        // throws ClassCastException at the cast.
        superClass= object.getClass().getSuperclass();
        JSONObject responseJson = (JSONObject) ReflectionUtil.getFieldValue(object, superClass, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064727424L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return responseJson;
    }
}
