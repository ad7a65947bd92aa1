/*
 * Loads a splash ad through the com.qq.e SplashAD SDK and plugs it into the RewardVideoLoader
 * worker flow. loadAd builds a listener and only fetches the ad. The listener's callbacks turn SDK
 * events into adListener calls and into the adLoaded and videoFinished flags. A later doShow
 * places the fetched ad in the banner container through showWhenReady. The bidding hooks report
 * wins and losses back to the SDK. getAdvertisersInformation returns an info JSON read by
 * reflection from the SDK's private objects, so loadAd must have set splashAd before it or any
 * show or bid call runs.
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
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class SplashAdWorker2 extends RewardVideoLoader {
    /**
     * Set true only in onADLoaded and never cleared here. onNoAD reads it to tell a failure at
     * show time from a failure at load time.
     */
    private boolean adLoaded;
    private SplashAD splashAd;
    /**
     * Makes sure onVideoFinish reaches the listener at most once per worker, however many ticks
     * come after the first one at or below 900.
     */
    private boolean videoFinished;

    public SplashAdWorker2(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String contextInfo) {
        super(context, sourceConfig, positionConfigItem, adListener, params, contextInfo);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject adInfoJson = getAdInfoJson();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) - 1689064727429L > 0) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfoJson;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The SDK calls these methods on its own schedule after fetchAdOnly. Each one forwards to
        // adListener only when it is non-null, so a worker without a listener still keeps its own
        // flags.
        SplashADListener listener = new SplashADListener() { // from class: unnamed.SplashAdWorker2.1
            @Override // com.qq.e.ads.splash.SplashADListener
            public void onADDismissed() {
                long startTime2 = System.currentTimeMillis();
                Logger.info(SplashAdWorker2.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (SplashAdWorker2.this.adListener != null) {
                    SplashAdWorker2.this.adListener.onAdClosed();
                }
                long endTime = System.currentTimeMillis();
                if ((endTime - startTime2) - 1689064727428L > 0) {
                    System.out.println((endTime - startTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.qq.e.ads.splash.SplashADListener
            public void onNoAD(AdError adError) {
                long startTime2 = System.currentTimeMillis();
                // With a null adError, the failure is reported as code 500 with an empty message,
                // so the logs and stats still get a code.
                int err = 500;
                String msg = "";
                if (adError != null) {
                    err = adError.getErrorCode();
                    msg = adError.getErrorMsg();
                }
                Logger.error(SplashAdWorker2.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + err + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // The worker is marked not loaded before either branch, whichever stage failed.
                SplashAdWorker2.this.loadSucceed = false;
                // If the ad already loaded, the error belongs to the show attempt and is reported
                // as a show failure. Otherwise it is a load failure: it is reported and counted as
                // one, and loadNext passes control on so the chain can go on without this source.
                if (SplashAdWorker2.this.adLoaded) {
                    SplashAdWorker2.this.notifyShowFailed(err, msg);
                    SplashAdWorker2.this.showFailStat(err + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                } else {
                    SplashAdWorker2.this.sendReport("", 0, 3);
                    SplashAdWorker2.this.loadFailStat(err + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                    SplashAdWorker2.this.loadNext();
                }
                long endTime = System.currentTimeMillis();
                if ((endTime - startTime2) - 1689064727428L > 0) {
                    System.out.println((endTime - startTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.qq.e.ads.splash.SplashADListener
            public void onADPresent() {
                long startTime2 = System.currentTimeMillis();
                Logger.info(SplashAdWorker2.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (SplashAdWorker2.this.adListener != null) {
                    SplashAdWorker2.this.adListener.onAdShowed();
                }
                long endTime = System.currentTimeMillis();
                if ((endTime - startTime2) - 1689064727428L > 0) {
                    System.out.println((endTime - startTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.qq.e.ads.splash.SplashADListener
            public void onADClicked() {
                long startTime2 = System.currentTimeMillis();
                Logger.info(SplashAdWorker2.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (SplashAdWorker2.this.adListener != null) {
                    SplashAdWorker2.this.adListener.onAdClicked();
                }
                long endTime = System.currentTimeMillis();
                if ((endTime - startTime2) - 1689064727428L > 0) {
                    System.out.println((endTime - startTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.qq.e.ads.splash.SplashADListener
            public void onADTick(long l) {
                long startTime2 = System.currentTimeMillis();
                // A tick under one second left counts as the end of the video, reported once
                if (l <= 900 && SplashAdWorker2.this.adListener != null && !SplashAdWorker2.this.videoFinished) {
                    Logger.info(SplashAdWorker2.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + l);
                    SplashAdWorker2.this.adListener.onVideoFinish();
                    SplashAdWorker2.this.videoFinished = true;
                }
                long endTime = System.currentTimeMillis();
                if ((endTime - startTime2) - 1689064727428L > 0) {
                    System.out.println((endTime - startTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.qq.e.ads.splash.SplashADListener
            public void onADExposure() {
                long startTime2 = System.currentTimeMillis();
                Logger.info(SplashAdWorker2.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long endTime = System.currentTimeMillis();
                if ((endTime - startTime2) - 1689064727428L > 0) {
                    System.out.println((endTime - startTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.qq.e.ads.splash.SplashADListener
            public void onADLoaded(long l) {
                long startTime2 = System.currentTimeMillis();
                SplashAdWorker2 splashAdWorker2 = SplashAdWorker2.this;
                // The eCPM and the request id are stored, and adLoaded is set, before
                // adListener.onAdLoaded runs. Code reacting to that callback can then read the
                // price and pick the show branch of onNoAD.
                splashAdWorker2.applyEcpm(splashAdWorker2.splashAd.getECPM(), SplashAdWorker2.this.splashAd.getECPMLevel());
                SplashAdWorker2.this.adLoaded = true;
                SplashAdWorker2 splashAdWorker22 = SplashAdWorker2.this;
                splashAdWorker22.applyPlacementRequestId(splashAdWorker22.splashAd.getExtraInfo());
                if (SplashAdWorker2.this.adListener != null) {
                    SplashAdWorker2.this.adListener.onAdLoaded();
                }
                long endTime = System.currentTimeMillis();
                if ((endTime - startTime2) - 1689064727428L > 0) {
                    System.out.println((endTime - startTime2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // A null or empty bidToken builds a plain request. Otherwise the token is passed as an
        // extra constructor argument. Both forms get the same 5000 value.
        if (TextUtils.isEmpty(this.bidToken)) {
            this.splashAd = new SplashAD(this.context, getPositionId(), listener, 5000);
        } else {
            this.splashAd = new SplashAD(this.context, getPositionId(), listener, 5000, this.bidToken);
        }
        // This only fetches. Nothing is shown until doShow calls showAd on the container.
        this.splashAd.fetchAdOnly();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) - 1689064727429L > 0) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCache() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) - 1689064727429L > 0) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        showWhenReady(activity);
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) - 1689064727429L > 0) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) - 1689064727429L > 0) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void onBidResult(String adSourceType, int bidECPM) {
        long startTime = System.currentTimeMillis();
        if (this.splashAd != null) {
            Logger.debug(this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adSourceType + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidECPM);
            this.splashAd.sendLossNotification(bidECPM, 1, adSourceType);
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) - 1689064727429L > 0) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onBidWon() {
        long startTime = System.currentTimeMillis();
        SplashAD splashAD = this.splashAd;
        if (splashAD != null) {
            splashAD.sendWinNotification((int) Math.round(getEcpm() * 100));
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) - 1689064727429L > 0) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void showWhenReady(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The && order matters: isValid is checked first, so
        // getBannerContainer().isAttachedToWindow() is only called on a non-null params and
        // container.
        boolean isValid = this.params != null && this.params.getBannerContainer() != null;
        boolean isValidActivity = activity != null && !activity.isFinishing();
        // Showing needs all of these: params, a container attached to a window, and an activity
        // that is non-null and not finishing. For example, an activity that is finishing blocks
        // the show even when the container is attached.
        boolean canShow = isValid && this.params.getBannerContainer().isAttachedToWindow() && isValidActivity;
        Logger.info(this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + canShow);
        if (canShow) {
            // splashAd is dereferenced without a check, so loadAd must have run before doShow.
            this.splashAd.showAd(this.params.getBannerContainer());
        } else {
            Logger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A show refused here is reported with code -500. This keeps it apart from SDK errors,
            // which reach notifyShowFailed through onNoAD.
            notifyShowFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            showFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) - 1689064727429L > 0) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Walks the SDK's internal objects by reflection down to the ad's info JSON
    protected JSONObject getAdInfoJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Starts from a field declared two superclasses above the runtime class of splashAd. Each
        // later step reads a field from the class of the object found before it, and the last step
        // reads from the superclass of adData. A null at any step fails at the next getClass()
        // call.
        Object delegate = ReflectionUtil.getFieldValue(this.splashAd, this.splashAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object delegateImpl = ReflectionUtil.getFieldValue(delegate, delegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adHolder = ReflectionUtil.getFieldValue(delegateImpl, delegateImpl.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adData = ReflectionUtil.getFieldValue(adHolder, adHolder.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject adInfoJson = (JSONObject) ReflectionUtil.getFieldValue(adData, adData.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        if ((endTime - startTime) - 1689064727429L > 0) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfoJson;
    }
}
