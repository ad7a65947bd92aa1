/*
 * Loads and shows one Tencent GDT native express ad for a mediated placement, and passes each SDK
 * callback on to the shared adListener. loadAd builds a listener, sizes the ad to the banner
 * container's inner width and requests a single ad. onADLoaded keeps the first returned view in
 * nativeExpressView and records its eCPM and request id. The bidding hooks later send win or loss
 * notices through that same view, and doShow renders it into the banner container, tying its
 * release to that container. Later steps depend on loadAd having stored a view, so most of them
 * check for null first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class NativeExpressAdWorker2 extends RewardVideoLoader{

    /**
     * Set only by a successful onADLoaded and null until then; every method that uses it checks
     * for null, except readJsonInfo.
     */
    private NativeExpressADView nativeExpressView;
    public NativeExpressAdWorker2(Context ctx, AdSource sourceConfig, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams params,String adUnitId) {
        super(ctx, sourceConfig, configItem, adListener, params,adUnitId);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // The advertiser information is the raw JSON pulled from the loaded view, so this throws
        // if it is called before a load has stored nativeExpressView.
        return readJsonInfo();
    }

    @Override
    protected void loadAd() {
        NativeExpressAD.NativeExpressADListener nativeExpressADListener=new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                Logger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Reports the failed request and moves the mediation chain on, then records the
                // SDK's error code and message in the failure stats.
                NativeExpressAdWorker2.this.sendReport("",0,3);
                loadNext();
                NativeExpressAdWorker2.this.loadFailStat(adError.getErrorCode() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                Logger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is handled like a no-fill and passes to the next source;
                // only the first view is kept even if the SDK returns more.
                if(list != null && !list.isEmpty()){
                    nativeExpressView = list.get(0);
                    AdData data = nativeExpressView.getBoundData();
                    if(data != null){
                        // eCPM is applied only when the SDK has bound ad data; otherwise the
                        // worker keeps whatever eCPM it already had.
                        applyEcpm(data.getECPM(), data.getECPMLevel());
                    }
                    applyPlacementRequestId(nativeExpressView.getExtraInfo());
                    // loadSucceed is set before the listener is told, so code reacting to
                    // onAdLoaded already sees the worker as loaded.
                    loadSucceed = true;
                    if(adListener != null){
                        adListener.onAdLoaded();
                    }
                }else{
                    loadNext();
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                // Render results are only logged; doShow attaches the view right after calling
                // render and does not wait for them.
                Logger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                Logger.info(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                Logger.info(AD_LOG_TAG,com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                Logger.info(AD_LOG_TAG,com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                Logger.info(AD_LOG_TAG,com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                Logger.info(AD_LOG_TAG,com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };

        // Uses the Activity when there is one and falls back to the application context.
        ContextWrapper mActivity = activity != null ? activity : application;
        // The default width of 320 dp stays when there is no container or the container has not
        // been laid out yet. For example, a 1080 px container with 24 px padding on each side
        // leaves 1032 px, which px2dp converts to dp using the screen density.
        int expressViewWidth = 320;
        if(this.params != null && this.params.getBannerContainer() != null){
            ViewGroup container = this.params.getBannerContainer();
            int validWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            if(validWidth > 0){
                expressViewWidth = SizeUtils.px2dp(validWidth);
            }
        }
        NativeExpressAD mAdManager = null;
        // With a bid token the ad is requested as a header-bidding load; without one it is a plain
        // waterfall load.
        if(TextUtils.isEmpty(bidToken)) {
            mAdManager = new NativeExpressAD(mActivity, new ADSize(expressViewWidth,ADSize.AUTO_HEIGHT), positionId, nativeExpressADListener);
        }else{
            mAdManager = new NativeExpressAD(mActivity, new ADSize(expressViewWidth,ADSize.AUTO_HEIGHT), positionId, nativeExpressADListener,bidToken);
        }
        // Autoplay policy 0 is passed straight to the SDK, which defines what it means.
        mAdManager.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true) // 设置自动播放时为静音
                .build());
        // Requests exactly one ad, which matches onADLoaded keeping only element 0 of the list.
        mAdManager.loadAD(1);
    }

    @Override
    protected void onBidWon() {
        if(nativeExpressView != null){
            // getEcpm is multiplied by 100 and rounded before it is sent, so 12.345 becomes 1235.
            nativeExpressView.sendWinNotification((int) Math.round(getEcpm() * 100));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void onBidResult(String winnerAdId, int price) {
        if(nativeExpressView != null){
            Logger.debug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() +com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) +winnerAdId+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) +price);
            // The second argument, 1, is passed as the SDK's loss reason code; the price and
            // winner id come from the auction.
            nativeExpressView.sendLossNotification(price,1, winnerAdId);
        }
    }

    @Override
    protected void doShow(Activity ctx) {
        // The getParent() == null check stops a second show from adding a view that is already
        // attached.
        if(nativeExpressView != null && nativeExpressView.getParent() == null && this.params != null){
            ViewGroup container = this.params.getBannerContainer();
            if(container != null){
                nativeExpressView.render();
                // The wrapper fills the container's width and is centred in it, while the ad view
                // inside wraps its content and is centred too, so an ad narrower than the
                // container sits in the middle.
                ViewGroup.LayoutParams adViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) ;
                FrameLayout decorView = new FrameLayout(ctx);
                ((FrameLayout.LayoutParams)adViewParams).gravity = Gravity.CENTER;
                container.addView(decorView,adViewParams);
                FrameLayout.LayoutParams bannerViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);//自适应
                bannerViewParams.gravity = Gravity.CENTER;
                decorView.addView(nativeExpressView, bannerViewParams);
                // bindDestroy links the wrapper to destroyAd, so the ad view is released together
                // with the wrapper.
                com.telmeno.core.adcore.ad.controller.BannerLifecycleHelper.bindDestroy(decorView, nativeExpressView, this::destroyAd);
            }
        }

    }

    private void destroyAd(){
        if(nativeExpressView != null){
            nativeExpressView.destroy();
        }
    }

    // Walks the SDK's private fields down to the raw ad JSON.
    protected JSONObject readJsonInfo() throws Throwable {
        // Each step reads a named private field from the object before it, and the last step reads
        // from the superclass of the third object. A null at any step, including nativeExpressView
        // itself, throws here.
        Object object = ReflectionUtil.getFieldValue(nativeExpressView, nativeExpressView.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object object2 = ReflectionUtil.getFieldValue(object, object.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object object1 = ReflectionUtil.getFieldValue(object2, object2.getClass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject object3 = (JSONObject) ReflectionUtil.getFieldValue(object1, object1.getClass().getSuperclass(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return object3;
    }

}
