/*
 * Runs one banner ad request through the ad SDK's UnifiedBannerView and turns its callbacks into
 * calls on the shared adListener. loadAd builds and loads bannerView. The SDK callbacks then
 * record price and request id, report failure once, or forward show, close and click events.
 * doShow places the loaded view into the container from params. The bid methods send win or loss
 * notices, and destroy releases the view. bannerView is null until loadAd reaches an activity, so
 * every later method checks it first, except the reflection read.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.controller.BannerLifecycleHelper;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * Banner worker built on RewardVideoLoader. It takes the activity, positionId, bidToken, params
 * and adListener from the parent.
 */
public class BannerAdWorker extends RewardVideoLoader {
    /**
     * Set only by loadAd once an activity exists. It stays null if loading stopped early, so the
     * bid, show and destroy paths skip their SDK calls.
     */
    private UnifiedBannerView bannerView;
    /**
     * Set on the first onNoAD and never cleared here. Repeated no-ad callbacks therefore move to
     * the next source and record the failure only once.
     */
    private boolean failed;

    public BannerAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem
            , IAdListener adWorkerLifecycleListener, AdWorkerParams requestInfo,
                          String sceneAdId) {
        super(context, source, positionConfigItem, adWorkerLifecycleListener, requestInfo, sceneAdId);
    }

    /**
     * Returns true unconditionally, because onADReceive reads the price straight from the SDK
     * view.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064727422L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // UnifiedBannerView needs an activity, so without one the request fails at once. It hands
        // over to the next source with loadNext, records the failure, and shows a toast with
        // sceneAdId only in debug mode.
        if (activity == null) {
            String msg = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger.info(AD_LOG_TAG, msg);
            loadNext();
            loadFailStat(msg);

            if (AdConfig.getInstance().isDebugMode()) {
                Toast.makeText(context, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + msg,
                        Toast.LENGTH_SHORT).show();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1689064727422L) {
                System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        UnifiedBannerADListener bannerListener = new UnifiedBannerADListener() {

            @Override
            public void onNoAD(AdError error) {
                long startTime = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorCode());
                // Only the first no-ad callback sends the report, starts the next source and
                // records the error code and message.
                if (!failed) {
                    sendReport("", 0, 3);
                    loadNext();
                    loadFailStat(error.getErrorCode() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                            + error.getErrorMsg());
                    failed = true;
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064727421L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADReceive() {
                long startTime = System.currentTimeMillis();
                // Price, price level and request id are stored before onAdLoaded fires. Anything
                // the listener reads in response therefore already sees them.
                applyEcpm(bannerView.getECPM(), bannerView.getECPMLevel());
                applyPlacementRequestId(bannerView.getExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064727421L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064727421L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long startTime = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064727421L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064727421L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                // Leaving the app is not forwarded to adListener.
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064727421L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        
        // An empty or null bidToken gives a plain request. Otherwise the five-argument constructor
        // carries the token, with null in its fourth position.
        if(TextUtils.isEmpty(bidToken)) {
            bannerView = new UnifiedBannerView(activity,positionId, bannerListener);
        }else{
            bannerView =  new UnifiedBannerView(activity, positionId, bannerListener,null, bidToken);
        }
        // The refresh interval is set to 0 on the new view before loadAD starts the request.
        bannerView.setRefresh(0);
        bannerView.loadAD();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064727422L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onBidWon() {
        long startTime = System.currentTimeMillis();
        if(bannerView != null) {
            // The stored eCPM is scaled by 100 and rounded to an int for the SDK. For example,
            // 3.456 becomes 345.6, which rounds to 346. Nothing is sent if loading never created
            // the view.
            bannerView.sendWinNotification((int) Math.round(getEcpm() * 100));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064727422L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Nothing is shown unless the view exists and params supplies a banner container. A call
        // before loading or without a container has no effect.
        if(bannerView != null && params!=null && params.getBannerContainer() != null) {
            // An Android view can have only one parent. Skipping an already attached view keeps
            // repeated doShow calls from adding it twice, which would throw.
            if (bannerView.getParent() == null) {
                params.getBannerContainer().addView(bannerView);
                // Registers this worker's destroy with BannerLifecycleHelper for this container
                // and view. The helper can then release the ad together with the container.
                BannerLifecycleHelper.bindDestroy(params.getBannerContainer(), bannerView,
                        this::destroy);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064727422L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected void onBidResult(String adnId, int price) {
        long startTime = System.currentTimeMillis();
        if(bannerView != null) {
            Logger.debug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + adnId
                    + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            // Passes the winning price, the constant 1 and the winning adnId to the SDK's loss
            // notice, after logging source type, positionId, adnId and price.
            bannerView.sendLossNotification(price,1, adnId);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064727422L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The parent's cleanup runs first and the SDK view is destroyed after it. The field keeps
        // its reference afterwards.
        super.destroy();
        Logger.info(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(this.bannerView!=null) {
            this.bannerView.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064727422L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject obj = getBannerInfoJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064727422L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    // Walks the ad SDK's internal fields by reflection down to the raw response JSON.
    protected JSONObject getBannerInfoJson() throws Throwable{
        long startTime = System.currentTimeMillis();
        // Requires a loaded bannerView, or this first read throws. The method makes ten field
        // reads in total. Each step reads one named field from the previous object's own class or
        // from one or two superclasses above it. A null at any step makes the next getClass throw
        // NullPointerException.
        Object firstField = ReflectionUtil.getFieldValue(bannerView,bannerView.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object secondField = ReflectionUtil.getFieldValue(firstField, firstField.getClass().getSuperclass().getSuperclass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object thirdField = ReflectionUtil.getFieldValue(secondField, secondField.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fourthField = ReflectionUtil.getFieldValue(thirdField, thirdField.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fifthField = ReflectionUtil.getFieldValue(fourthField, fourthField.getClass().getSuperclass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object sixthField = ReflectionUtil.getFieldValue(fifthField, fifthField.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object seventhField = ReflectionUtil.getFieldValue(sixthField, sixthField.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object eighthField = ReflectionUtil.getFieldValue(seventhField, seventhField.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object ninthField = ReflectionUtil.getFieldValue(eighthField, eighthField.getClass().getSuperclass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last read, two superclasses above ninthField, is cast to JSONObject. A value of any
        // other type throws ClassCastException.
        JSONObject infoJson = (JSONObject)ReflectionUtil.getFieldValue(ninthField,ninthField.getClass().getSuperclass(),com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064727422L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return infoJson;
    }

}
