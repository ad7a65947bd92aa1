/*
 * Loads one Baidu native feed ad for this worker's position and hands it to the shared ad-worker
 * flow, reporting bidding results back to the SDK. The constructor binds a BaiduNativeManager to
 * positionId. loadAfterInit requests a feed, and its callbacks either keep the first response,
 * wrap it in BaiduFeedAd4 and call adListener.onAdLoaded, or record the failure and call loadNext.
 * In bidding mode the response's ECPM level sets this source's price on load. A win is reported to
 * the SDK when the ad is shown through doShow, and a loss through biddingECPMLoss.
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

public class BaiduFeedAdWorker2 extends BaseAdWorker {
    /**
     * Built once in the constructor for positionId and reused by every call to loadAfterInit.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * First ad from the latest successful load; it stays null until onNativeLoad gets a non-empty
     * list. It is read by getAdObject, biddingECPMLoss and the show listener set in doShow.
     */
    private NativeResponse nativeResponse;

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean rv = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689064726220L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return rv;
    }

    /**
     * Reports INTERACTION rather than a feed type; doShow matches this by rendering through
     * renderNativeInteraction.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType rv = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689064726220L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return rv;
    }

    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        // Request parameters come from the base-class builder, and the app sid from the global
        // AdConfig is set on the manager before each request.
        RequestParameters requestParameters = buildRequestParameters().build();
        nativeManager.setAppSid(AdConfig.getInstance().getBaiduAppSid());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure: the stat is recorded and loadNext
                // moves on, and adListener is never told of a load.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1689064726220L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // Only the first ad is kept; any further ads in the list are dropped.
                    nativeResponse = list.get(0);
                    // The price is set before onAdLoaded fires, so listeners see the bid value at
                    // load time. For example, parseEcpm turns the SDK's level string into a double
                    // that is stored for this source.
                    if (isBiddingMode()){
                        double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(ecpm);
                    }
                    // The wrapper starts with adListener; doShow later gives it a composite
                    // listener instead.
                    nativeAdData = new BaiduFeedAd4(context, nativeResponse, adListener);
                    if (adListener != null) adListener.onAdLoaded();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1689064726220L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                long currentTimeMillis = System.currentTimeMillis();
                String msg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadFailStat(msg);
                loadNext();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1689064726220L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNoAd(int i, String s) {
                long currentTimeMillis = System.currentTimeMillis();
                String msg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadFailStat(msg);
                loadNext();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1689064726220L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1689064726220L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1689064726220L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1689064726220L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689064726220L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public BaiduFeedAdWorker2(Context context, AdSource baseSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String str) {
        // The base constructor must run first, because it sets the inherited positionId that the
        // manager is bound to.
        super(context, baseSource, positionConfigItem, adListener, adWorkerParams, str);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected Object getAdObject() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads a field of the stored response by reflection; any reflection error leaves the
        // method as the declared Throwable.
        Object rv = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689064726220L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return rv;
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // The base loss handling runs first. The SDK is told of the loss only when an ad was
        // actually loaded, using the reason from getEcpmStatus and the stat map built for the
        // winning adLoader.
        super.biddingECPMLoss(adLoader);
        if (nativeResponse != null) {
            String loss_reason = getEcpmStatus();
            HashMap hashMap = buildStatMap(adLoader);
            Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loss_reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + hashMap.toString());
            nativeResponse.biddingFail(loss_reason, hashMap);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689064726220L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // When no ad was wrapped, the listener is not replaced, but renderNativeInteraction is
        // still called.
        if (nativeAdData != null) {
            // Wraps adListener so that showing the ad also reports the bidding win; the second
            // argument is passed as null.
            nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Forwards the show event to the wrapped listener before any bidding report.
                    super.onAdShowed();
                    if (isBiddingMode() && nativeResponse != null) {
                        Logger.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        // The win is reported only when the ad is shown, not when it loads, with
                        // the same ECPM level the response gave.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1689064726220L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        renderNativeInteraction(activity);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689064726220L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
