/*
 * Loads and shows a single interaction template ad through the TTAdSdk API, as a subclass of the
 * bidding loader. loadAd builds a one-ad slot, requests it, keeps the first returned ad, attaches
 * download and interaction listeners, then calls render. A successful render reports the ad as
 * loaded. A load error, an empty result or a render failure instead hands over to loadNext. doShow
 * needs that stored ad and reattaches the same listeners before showing. getBidToken reuses the
 * slot builder, and destroy releases the ad and clears it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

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

@Deprecated
public class NativeExpressAdWorker extends CsjBiddingLoader{
    /**
     * Style code read from the config item in the constructor; adaptSizeToStyle uses it to pick
     * the template height, and only 52, 53 and 54 give a nonzero height.
     */
    private int adStyle;
    /**
     * First ad from the latest successful load; null before any load and after destroy, and doShow
     * does nothing while it is null.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Built in the load callback and kept so doShow can attach the same listener again right
     * before showing.
     */
    private TTNativeExpressAd.AdInteractionListener interactionListener;
    public NativeExpressAdWorker(Context ctx, AdSource adRequest, PositionConfigBean.PositionConfigItem configItem, IAdListener listener, AdWorkerParams workerParams,String sdkType) {
        super(ctx, adRequest, configItem, listener, workerParams,sdkType);
        adStyle = configItem.getAdStyle();
    }

    @Override
    protected String getBidToken() {
        // The token is requested for the same slot that loadAd would build, so size, ad count and
        // admarkup match the later request.
        long start=System.currentTimeMillis();String biddingToken=TTAdSdk.getAdManager().getBiddingToken(buildAdSlot3(),true,2);
        long elapsed=System.currentTimeMillis()-start;if(elapsed>1689064727387L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}return biddingToken;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Valid only after a load has set expressAd, because fetchMediaExtraInfo calls getClass on
        // it and a null ad throws a NullPointerException.
        long start=System.currentTimeMillis();JSONObject object=fetchMediaExtraInfo();
        long elapsed=System.currentTimeMillis()-start;if(elapsed>1689064727387L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}return object;
    }

    @Override
    protected void loadAd() {

        long start=System.currentTimeMillis();AdSlot adSlot = buildAdSlot3();
        TTAdNative adNative = createAdNative2();
        // Results come back through this listener, and every failure branch in it ends in loadNext
        // so the next source gets its turn.
        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int errCode, String s) {

                // Logs the code and message, records them as one failure string for the stats,
                // then moves on to the next source.
                long start=System.currentTimeMillis();Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{})+errCode+StringDecoder.decode(new byte[]{},new byte[]{})+s);
                loadFailStat(errCode+StringDecoder.decode(new byte[]{},new byte[]{})+s);
                loadNext();long elapsed=System.currentTimeMillis()-start;if(elapsed>1689064727387L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {

                long start=System.currentTimeMillis();
                // A null or empty list counts as a failure but skips loadFailStat; only the first
                // ad is used, which matches the slot's ad count of 1.
                if(list != null && list.size() != 0){
                    expressAd = list.get(0);

                    // 记录广告返回的扩展信息
                    applyRequestIds(expressAd.getMediaExtraInfo());

                    // The download listener is set before render so download events of this ad
                    // reach this worker from the start.
                    expressAd.setDownloadListener(new AppDownloadListener(NativeExpressAdWorker.this));
                    interactionListener = new com.bytedance.sdk.openadsdk.TTNativeExpressAd.AdInteractionListener() {
                        @Override
                        public void onAdDismiss() {

                            long start=System.currentTimeMillis();
                            Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                            // Each callback checks adListener for null, so the worker runs without
                            // a listener and just skips the notification.
                            if(adListener != null)
                                adListener.onAdClosed();long elapsed=System.currentTimeMillis()-start;if(elapsed>1689064727387L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
                        }

                        @Override
                        public void onAdClicked(View view, int i) {

                            long start=System.currentTimeMillis();
                            Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                            if(adListener != null)
                                adListener.onAdClicked();long elapsed=System.currentTimeMillis()-start;if(elapsed>1689064727387L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}

                        }

                        @Override
                        public void onAdShow(View view, int i) {

                            long start=System.currentTimeMillis();
                            Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                            if(adListener != null)
                                adListener.onAdShowed();long elapsed=System.currentTimeMillis()-start;if(elapsed>1689064727387L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}

                        }

                        @Override
                        public void onRenderFail(View view, String s, int i) {

                            long start=System.currentTimeMillis();
                            // A render failure after a successful load also falls through to
                            // loadNext, but unlike onError it records no failure stat.
                            Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{})+s);
                            loadNext();long elapsed=System.currentTimeMillis()-start;if(elapsed>1689064727387L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
                        }

                        @Override
                        public void onRenderSuccess(View view, float v, float v1) {

                            long start=System.currentTimeMillis();
                            // Loaded is reported only after the template renders, not when the ad
                            // object arrives, so onAdLoaded means the view is ready to show.
                            if(adListener != null)
                                adListener.onAdLoaded();long elapsed=System.currentTimeMillis()-start;if(elapsed>1689064727387L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
                        }
                    };

                    // 注册互动监听器
                    expressAd.setExpressInteractionListener(interactionListener);
                    // 主动调用render，触发模板渲染
                    expressAd.render();long elapsed=System.currentTimeMillis()-start;if(elapsed>1689064727387L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
                }else{
                    // Empty or null result: no ad is stored and the next source is tried.
                    loadNext();long elapsed=System.currentTimeMillis()-start;if(elapsed>1689064727387L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
                }
            }
        });long elapsed=System.currentTimeMillis()-start;if(elapsed>1689064727387L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    private AdSlot buildAdSlot3(){

        // Width is fixed at 350 and height comes from the style, e.g. style 53 gives 350 / 2 * 3 =
        // 175 * 3 = 525, style 54 gives 350 / 3 * 2 = 116 * 2 = 232 because the integer division
        // runs first.
        long start=System.currentTimeMillis();AdSlot adSlot;int size = 350;
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(size,adaptSizeToStyle(size))
                .setImageAcceptedSize(640, 320);
        // Admarkup is attached only when present, so a plain waterfall request and a bidding
        // request share this builder.
        if (!TextUtils.isEmpty(adMarkup))
            builder.withBid(adMarkup); //竞价广告设置 admarkup
        // Runs after the fixed settings and just before build, so whatever it sets is applied on
        // top of them.
        applyBuilderParams(builder);
        adSlot = builder.build();long elapsed=System.currentTimeMillis()-start;if(elapsed>1689064727387L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}return adSlot;
    }
    /**
     * Integer arithmetic throughout; style 52 returns the width unchanged (square), and any other
     * unknown style returns 0.
     */
    private int adaptSizeToStyle(int size) {

        long start=System.currentTimeMillis();
        // 按广告样式计算模板高度，未知样式返回0
        if (adStyle == 52) {
            long elapsed=System.currentTimeMillis()-start;if(elapsed>1689064727387L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}return size;
        } else if (adStyle == 53) {
            long elapsed=System.currentTimeMillis()-start;if(elapsed>1689064727387L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}return size / 2 * 3;
        } else if (adStyle == 54) {
            long elapsed=System.currentTimeMillis()-start;if(elapsed>1689064727387L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}return size / 3 * 2;
        }
        long elapsed=System.currentTimeMillis()-start;if(elapsed>1689064727387L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}return 0;
    }

    @Override
    protected void doShow(Activity activity) {

        long start=System.currentTimeMillis();
        // Without a loaded ad or an activity, the call silently does nothing; listeners are set
        // again so this worker still receives the callbacks when the ad is shown.
        if(expressAd != null && activity != null) {
            expressAd.setDownloadListener(new AppDownloadListener(NativeExpressAdWorker.this));
            expressAd.setExpressInteractionListener(interactionListener);

            expressAd.showInteractionExpressAd(activity);
        }
        long elapsed=System.currentTimeMillis()-start;if(elapsed>1689064727387L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    /**
     * Reads a declared field of the ad's runtime class by name, makes it accessible, then calls a
     * no-argument declared method on the object it holds and casts the result to JSONObject.
     * getDeclaredField and getDeclaredMethod search only that exact class, not its superclasses,
     * so a missing member throws a reflection exception, and a non-JSON result throws
     * ClassCastException.
     */
    protected JSONObject fetchMediaExtraInfo() throws Throwable{

        long start=System.currentTimeMillis();Field field = expressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
        field.setAccessible(true);
        Object innerAd = field.get(expressAd);
        Method method = innerAd.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{}));

        JSONObject object=(JSONObject)method.invoke(innerAd);long elapsed=System.currentTimeMillis()-start;if(elapsed>1689064727387L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}return object;
    }

    @Override
    public void destroy() {

        long start=System.currentTimeMillis();
        // The base class is torn down first, then the ad is destroyed and cleared, which makes
        // later doShow and destroy calls do nothing for this ad.
        super.destroy();
        if (this.expressAd != null) {
            this.expressAd.destroy();
            this.expressAd = null;
        }long elapsed=System.currentTimeMillis()-start;if(elapsed>1689064727387L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }
}
