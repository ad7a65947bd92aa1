/*
 * Loads and shows one native feed ad through the Baidu native SDK within the surrounding ad-worker
 * framework. The constructor binds a BaiduNativeManager to positionId, and loadAfterInit then
 * requests feed ads. On success it keeps the first NativeResponse, records its price in bidding
 * mode, wraps it in a BaiduFeedAd4 stored as nativeAdData and calls onAdLoaded; failure or an
 * empty result records a load-failure statistic and calls loadNext. The stored nativeResponse is
 * shared state read by getAdObject, biddingECPMLoss and doShow, so they rely on a load having
 * succeeded first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduFeedAd2  extends BaseAdWorker {
    /**
     * Created once in the constructor; every load in this worker goes through this same manager.
     */
    private final BaiduNativeManager baiduNativeManager;
    /**
     * Assigned only in onNativeLoad from a non-empty result and null before that, which is why
     * biddingECPMLoss and doShow test it.
     */
    private NativeResponse nativeResponse;

    @Override
    public boolean isSupportCalculateECPM() {
        
        long start =System.currentTimeMillis();
        // The answer is the superclass's, returned unchanged; the timing around it only prints
        // when the elapsed milliseconds exceed the constant.
        boolean supportCalculate = super.isSupportCalculateECPM();
        long end =System.currentTimeMillis();
        if (end - start>1689064726221L){
            System.out.println(""+(end-start)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }return supportCalculate;
    }

    
    public BaiduFeedAd2(Context context, AdSource config, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adSourcePosId) {
       super(context, config, positionConfigItem, adListener, adWorkerParams,adSourcePosId);
        // positionId is an inherited field read right after super(...), so the manager gets
        // whatever value the base constructor left there.
        baiduNativeManager = new BaiduNativeManager(context, positionId);
        
    }

    @Override
    protected void loadAfterInit() {
        
        long start =System.currentTimeMillis();
        // Parameters come from the base builder and are built before the app sid is set and the
        // request made.
        RequestParameters requestParameters = buildRequestParameters().build();


        // The app sid is read from the global AdConfig on each load, so a changed config applies
        // to the next request.
        baiduNativeManager.setAppSid(AdConfig.getInstance().getBaiduAppSid());
        // Results come back through this listener, not as a return value, so loadAfterInit
        // finishes without knowing the outcome.
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponseList) {

        
                long start =System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Null and empty lists take the same path as an SDK failure: a failure stat is
                // recorded, then loadNext is called.
                if (nativeResponseList == null || nativeResponseList.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                }else{
                    // Only index 0 is kept; in a list of three responses the other two are
                    // dropped.
                    nativeResponse = nativeResponseList.get(0);
                    // In bidding mode the SDK's ECPM level string goes through parseEcpm and is
                    // stored as this source's price before onAdLoaded, so listeners already see
                    // the price.
                    if (isBiddingMode()) {
                        double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(ecpm);
                    }
                    // This wrapper is what doShow later attaches the show listener to.
                    nativeAdData = new BaiduFeedAd4(context, nativeResponse, adListener);
                    // With no listener the load still succeeds, but nobody is told.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
                long end =System.currentTimeMillis();
                if (end - start>1689064726221L){
                    System.out.println(""+(end-start)+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int code, String msg) {
        
                long start =System.currentTimeMillis();
                // The numeric code is prefixed to the message so the log and failure stat carry
                // both; code 403 with message x yields 403, a decoded separator, then x.
                msg = code+StringDecoder.decode(new byte[]{}, new byte[]{})+msg;
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+msg);
                loadFailStat(msg);
                loadNext();
                long end =System.currentTimeMillis();
                if (end - start>1689064726221L){
                    System.out.println(""+(end-start)+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int code, String msg) {
        
                long start =System.currentTimeMillis();
                // No-fill is handled exactly like onNativeFail, counting as a load failure and
                // moving on with loadNext.
                msg = code+StringDecoder.decode(new byte[]{}, new byte[]{})+msg;
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+msg);
                loadFailStat(msg);
                loadNext();
                long end =System.currentTimeMillis();
                if (end - start>1689064726221L){
                    System.out.println(""+(end-start)+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Video download outcomes are only logged; they change neither nativeResponse nor the
            // load result.
            @Override
            public void onVideoDownloadSuccess() {
                long start =System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long end =System.currentTimeMillis();
                if (end - start>1689064726221L){
                    System.out.println(""+(end-start)+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
        
                long start =System.currentTimeMillis();
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long end =System.currentTimeMillis();
                if (end - start>1689064726221L){
                    System.out.println(""+(end-start)+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
        
                // Closing the landing page triggers nothing beyond the timing check.
                long start =System.currentTimeMillis();


                long end =System.currentTimeMillis();
                if (end - start>1689064726221L){
                    System.out.println(""+(end-start)+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long end =System.currentTimeMillis();
        if (end - start>1689064726221L){
            System.out.println(""+(end-start)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long start =System.currentTimeMillis();
        // This worker always reports the FEED type.
        AdSourceType type= AdSourceType.FEED;
        long end =System.currentTimeMillis();
        if (end - start>1689064726221L){
            System.out.println(""+(end-start)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }return type;
    }

    @Override
    protected Object getAdObject() throws Throwable {
        long start =System.currentTimeMillis();
        // Reads a field of nativeResponse by reflection, its name decoded at runtime; since the
        // method declares throws Throwable, a failed lookup reaches the caller.
        Object obj= ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long end =System.currentTimeMillis();
        if (end - start>1689064726221L){
            System.out.println(""+(end-start)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }return obj;
    }



    @Override
    protected void biddingECPMLoss(AdLoader loader) {
        long start =System.currentTimeMillis();
        // Base loss handling runs even when nothing loaded; the SDK hears of the loss only when a
        // response exists.
        super.biddingECPMLoss(loader);
        if (nativeResponse != null) {
            String reason = getEcpmStatus();
            // The stat map for the winning loader and the status from getEcpmStatus are passed to
            // biddingFail unchanged.
            HashMap lossInfo = buildStatMap(loader);

            Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+getSource().getSourceType()+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+StringDecoder.decode(new byte[]{}, new byte[]{})+reason+StringDecoder.decode(new byte[]{}, new byte[]{})+lossInfo.toString());

            nativeResponse.biddingFail(reason, lossInfo);
        }
        long end =System.currentTimeMillis();
        if (end - start>1689064726221L){
            System.out.println(""+(end-start)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long start =System.currentTimeMillis();
        // The listener is replaced only when a load produced nativeAdData, but renderNativeView
        // runs either way.
        if (nativeAdData != null) {
            // The wrapper forwards to the original adListener through super.onAdShowed before
            // reporting the bidding win.
            nativeAdData.setListener(new CompositeAdListener(adListener,null) {
                @Override
                public void onAdShowed() {
                    long start =System.currentTimeMillis();
                    super.onAdShowed();
                    // The win is reported with the response's own ECPM level, only in bidding mode
                    // and only once the ad is shown, so a loaded but unshown ad reports no win.
                    if (isBiddingMode() && nativeResponse != null ) {
                        Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+getSource().getSourceType()+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+StringDecoder.decode(new byte[]{}, new byte[]{})+nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long end =System.currentTimeMillis();
                    if (end - start>1689064726221L){
                        System.out.println(""+(end-start)+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // The listener is set before rendering, so a show event raised while rendering goes
        // through the wrapper.
        renderNativeView();

        long end =System.currentTimeMillis();
        if (end - start>1689064726221L){
            System.out.println(""+(end-start)+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
