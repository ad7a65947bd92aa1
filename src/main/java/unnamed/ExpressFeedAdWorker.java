/*
 * Loads, shows and releases one Pangle express draw-feed ad for a bidding placement, on top of
 * CsjBiddingLoader. getBidToken and loadAd both build their request through createAdSlot. That
 * method sizes the ad to the banner container once the container has a size, and otherwise to the
 * app screen, and it attaches adMarkup when one is set. loadAd keeps the first returned ad in
 * expressAd, connects its click, show and render callbacks to adListener, and starts rendering.
 * Only a successful render reports the ad as loaded, while load errors, empty results and render
 * failures all hand over to loadNext; doShow and getAdInfo then use the stored ad until destroy
 * releases it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class ExpressFeedAdWorker extends CsjBiddingLoader {

    /**
     * Holds the first ad from the latest successful load. It stays null until
     * onNativeExpressAdLoad runs and is set back to null by destroy, so doShow and getAdInfo
     * depend on a load having completed.
     */
    TTNativeExpressAd expressAd ;
    /**
     * Returns the JSON read by getAdInfo, so it needs expressAd to be loaded and lets any
     * reflection failure propagate as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject getAdInfo =  getAdInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064727390L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return getAdInfo;
    }

    /**
     * Passes every argument unchanged to CsjBiddingLoader; no ad work starts until getBidToken or
     * loadAd is called.
     */
    public ExpressFeedAdWorker(Context context, AdSource loader, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams p, String adspotId) {
        super(context, loader, positionConfig, adListener, p, adspotId);
    }

    /**
     * Asks the SDK for a bidding token for a slot built by the same createAdSlot that loadAd uses,
     * so the position id, size and builder parameters match between bid and load.
     */
    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis();
        String getBiddingToken =  TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 9);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064727390L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return getBiddingToken;
    }

    /**
     * Requests a single ad and returns at once; the result arrives later in the listener below,
     * which either renders the ad or moves on through loadNext.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        AdSlot createAdSlot =  createAdSlot();
        TTAdNative createAdNative =  createAdNative2();
        //加载广告,并广告传递给具体的渠道.
        createAdNative.loadExpressDrawFeedAd(createAdSlot, new TTAdNative.NativeExpressAdListener() {
            // Logs a load error, reports the code and message joined into one string to
            // loadFailStat, and then tries the next source through loadNext.
            @Override
            public void onError(int i, String s) {
                long startTime = System.currentTimeMillis();
                Logger.error(ExpressFeedAdWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+i +StringDecoder.decode(new byte[]{}, new byte[]{})+s);
                //给广告统计上报服务,上报结果.
                ExpressFeedAdWorker.this.loadFailStat(i+StringDecoder.decode(new byte[]{}, new byte[]{})+s);
                ExpressFeedAdWorker.this.loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064727389L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only element 0 is kept, even though the slot asks for one ad. A null or empty list
            // goes straight to loadNext without calling loadFailStat.
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long startTime = System.currentTimeMillis();
                if(list==null || list.size()==0){
                    ExpressFeedAdWorker.this.loadNext();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1689064727389L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                ExpressFeedAdWorker.this.expressAd = list.get(0);

                // Request ids are taken from the ad's media extra info before render starts.
                ExpressFeedAdWorker.this.applyRequestIds(ExpressFeedAdWorker.this. expressAd.getMediaExtraInfo());

                ExpressFeedAdWorker.this.expressAd.setCanInterruptVideoPlay(true);
                // Download events are forwarded through an AppDownloadListener that is given this
                // worker.
                ExpressFeedAdWorker.this.expressAd.setDownloadListener(new AppDownloadListener(ExpressFeedAdWorker.this));

                ExpressFeedAdWorker.this.expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    // adListener may be null, so each interaction callback checks it before
                    // forwarding.
                    @Override
                    public void onAdClicked(View view, int i) {
                        long startTime = System.currentTimeMillis();
                        if (ExpressFeedAdWorker.this.adListener != null) {
                            ExpressFeedAdWorker.this.adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1689064727389L){
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        long startTime = System.currentTimeMillis();
                        if (ExpressFeedAdWorker.this.adListener != null) {
                            ExpressFeedAdWorker.this.adListener.onAdShowed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1689064727389L){
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Logs the message, then calls loadNext before loadFailStat, which is the
                    // reverse of the order used in onError; expressAd stays set.
                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        long startTime = System.currentTimeMillis();
                        Logger.error(ExpressFeedAdWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+s);
                        ExpressFeedAdWorker.this.loadNext();
                        ExpressFeedAdWorker.this.loadFailStat(i+StringDecoder.decode(new byte[]{}, new byte[]{})+s);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1689064727389L){
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // onAdLoaded is reported here rather than in onNativeExpressAdLoad, so the
                    // caller sees a loaded ad only after its view has rendered.
                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        long startTime = System.currentTimeMillis();
                        if (ExpressFeedAdWorker.this.adListener != null) {
                            ExpressFeedAdWorker.this.adListener.onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1689064727389L){
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // Rendering starts only after every listener is attached, so neither render
                // outcome can arrive before a listener exists.
                ExpressFeedAdWorker.this.expressAd.render();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064727389L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064727390L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Picks the ad size in pixels: the banner container's size when both its width and height are
     * positive, otherwise the app screen size. For example, a 1080x2340 screen with a 1080x600
     * container gives 1080x600, while a container reporting 1080x0, as it would before layout,
     * keeps 1080x2340.
     */
    private AdSlot createAdSlot() {
        long startTime = System.currentTimeMillis();
        int screenWidth = ScreenUtils.getAppScreenWidth();
        int screenHeight = ScreenUtils.getAppScreenHeight();
        if(params!=null){
            ViewGroup viewGroup = params.getBannerContainer();
            if(viewGroup!=null){
                int containerWidth = viewGroup.getWidth();
                int containerHeight = viewGroup.getHeight();
                if(containerWidth>0 && containerHeight>0){
                    screenHeight = containerHeight;
                    screenWidth = containerWidth;
                }
            }
        }

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DensityUtils.pxToDp(screenWidth), DensityUtils.pxToDp(screenHeight))//期望模板广告view的size,单位dp
                .setImageAcceptedSize(screenWidth, screenHeight)
                .setOrientation(1);

        // A non-empty adMarkup makes this a load of a bid result; null or empty markup leaves a
        // plain request.
        if(!TextUtils.isEmpty(adMarkup)){
            builder.withBid(adMarkup);
        }

        // Builder parameters from the base class are applied after the fields above and before
        // build.
        applyBuilderParams(builder);
        AdSlot createAdSlot = builder.build();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064727390L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return createAdSlot;
    }

    /**
     * Adds the rendered ad view to the banner container only when an ad is loaded, a container
     * exists and the view has no parent yet. Because of the parent check, calling doShow twice
     * adds the view only once, which avoids the IllegalStateException that ViewGroup.addView
     * throws for a child that already has a parent.
     */
    @Override
    protected void doShow(Activity act) {
        long startTime = System.currentTimeMillis();
        // 将广告View添加到容器中
        if(expressAd != null){

            if( expressAd.getExpressAdView().getParent()==null
                    && params!=null
                    && params.getBannerContainer()!=null){
                params.getBannerContainer().addView(expressAd.getExpressAdView());
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064727390L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    /**
     * Goes two levels up from the ad's runtime class, reads a declared field of that class from
     * expressAd, and calls a declared no-argument method on the field's value, casting the result
     * to JSONObject. If the SDK's class layout changes, getDeclaredField or getDeclaredMethod
     * throws, and a null expressAd throws before any reflection starts.
     */
    protected JSONObject getAdInfo()throws Throwable {
        long startTime = System.currentTimeMillis();
        Class SuperClass =  expressAd.getClass().getSuperclass();
        SuperClass = SuperClass.getSuperclass();

        Field mProxy =  SuperClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mProxy.setAccessible(true);
        Object proxy = mProxy.get( expressAd);

        Class NewClazz =  proxy.getClass();

        Method getExtra =  NewClazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));

        JSONObject invoke = (JSONObject) getExtra.invoke(proxy);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064727390L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return invoke;
    }


    /**
     * Releases the base class first, then destroys the SDK ad and clears the field, so a later
     * doShow does nothing.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        if(expressAd!=null){
            expressAd.destroy();
            expressAd = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064727390L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
