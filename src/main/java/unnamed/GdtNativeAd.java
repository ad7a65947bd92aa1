/*
 * Adapts a com.qq.e unified native ad to the ad-core loader. loadAd requests one ad, and on
 * success the listener keeps the first item, records its eCPM and request id, wraps it in
 * GdtNativeAd2 and notifies adListener; a failure or an empty list falls back to loadNext. The
 * stored NativeUnifiedADData is the state shared by bid notifications, showing, MIIT info filling,
 * resume, destroy and raw-JSON extraction, and every one of these except getRawJson checks it for
 * null first.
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
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class GdtNativeAd extends RewardVideoLoader
{
    /**
     * Set only in onADLoaded, to the first returned item; null until a load succeeds.
     */
    private NativeUnifiedADData nativeUnifiedAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
return getRawJson();}

    public GdtNativeAd(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionCofig, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, source, positionCofig, adListener, adWorkerParams, sceneAdId);
    }
    
    @Override
    protected void onBidResult(String priceResult, int score) {
        if(nativeUnifiedAd != null){
            Logger.debug(AD_LOG_TAG, StringDecoder.a(new byte[]{}, new byte[]{})+getSource().getSourceType()+StringDecoder.a(new byte[]{}, new byte[]{})+positionId +StringDecoder.a(new byte[]{}, new byte[]{})+priceResult +StringDecoder.a(new byte[]{}, new byte[]{})+score);
            // Reports a lost bid with the score, the fixed reason code 1 and the price text;
            // skipped when nothing was loaded.
            nativeUnifiedAd.sendLossNotification(score, 1, priceResult);
        }
    }
    
    @Override
    protected void loadAd() {
        NativeADUnifiedListener unifiedListener = new NativeADUnifiedListener() {

            @Override
            public void onNoAD(AdError error) {
                sendReport("",0,3);
                Logger.error(AD_LOG_TAG, StringDecoder.a(new byte[]{}, new byte[]{}) + error.getErrorCode() + StringDecoder.a(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                // The next source is started before the failure statistic is recorded.
                loadNext();
                loadFailStat("" + error.getErrorCode() + StringDecoder.a(new byte[]{}, new byte[]{}) + error.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // A null or empty list counts as no fill, so loadSucceed stays unchanged and
                // loading moves on.
                if (list != null && !list.isEmpty()){
                    nativeUnifiedAd = list.get(0);
                    // The eCPM stored here is what onBidWon later reports back to the SDK.
                    applyEcpm(nativeUnifiedAd.getECPM(),nativeUnifiedAd.getECPMLevel());
                    applyPlacementRequestId(nativeUnifiedAd.getExtraInfo());

                    nativeAdData = new GdtNativeAd2(nativeUnifiedAd, sceneAdId, getSource().getSourceType(), positionId, adListener);
                    // Set before the callback so the loader already reads as loaded inside
                    // onAdLoaded.
                    loadSucceed = true;
                    if (adListener != null)adListener.onAdLoaded();
                }else {
                    loadNext();
                }
            }
        };
        NativeUnifiedAD adManager ;
        // A non-empty bidToken selects the bidding constructor; otherwise a plain request is made
        // for positionId.
        if(TextUtils.isEmpty(bidToken)){
            adManager = new NativeUnifiedAD(application, positionId, unifiedListener);
        }else{
            adManager = new NativeUnifiedAD(application, positionId, unifiedListener,bidToken);
        }
        // Requests exactly one ad, which is why onADLoaded only uses list.get(0).
        adManager.loadData(1);
    }

    @Override
    public boolean isSupportCache() {
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {return true;

    }

    @Override
    protected void onBidWon() {
        if(nativeUnifiedAd != null){
            // Sends eCPM in hundredths, rounded, e.g. getEcpm() 0.125 gives Math.round(12.5) = 13.
            nativeUnifiedAd.sendWinNotification((int) Math.round(getEcpm() * 100));
        }
    }
    
    @Override
    protected void doShow(Activity activity) {
        if(nativeAdData!=null){
            // Wraps adListener so show callbacks from the ad data reach it before the view is
            // rendered.
            nativeAdData.setListener(new CompositeAdListener(adListener,null){

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }
            });
        }
        renderNativeView();
    }

    @Override
    protected com.telmeno.core.adcore.ad.view.style.INativeAdRender wrapperRender(com.telmeno.core.adcore.ad.view.style.INativeAdRender render) {
        // Only renders implementing IMiitInfoRender get the MIIT fields, and every render still
        // passes through the base wrapper.
        if (render instanceof com.telmeno.core.adcore.ad.view.style.IMiitInfoRender) {
            fillMiitInfo((com.telmeno.core.adcore.ad.view.style.IMiitInfoRender) render);
        }
        return super.wrapperRender(render);
    }

    /**
     * 填写工信部审批信息
     */
    public void fillMiitInfo(com.telmeno.core.adcore.ad.view.style.IMiitInfoRender render){
        // Does nothing when no ad is loaded or the ad carries no MIIT info.
        if(nativeUnifiedAd != null && nativeUnifiedAd.getAppMiitInfo() != null){
            render.setVersionName(nativeUnifiedAd.getAppMiitInfo().getVersionName());
            render.setAuthorName(nativeUnifiedAd.getAppMiitInfo().getAuthorName());
            render.setPrivacyAgreement(nativeUnifiedAd.getAppMiitInfo().getPrivacyAgreement());
            render.setPermissionsUrl(nativeUnifiedAd.getAppMiitInfo().getPermissionsUrl());
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if(nativeUnifiedAd!= null)nativeUnifiedAd.resume();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Base cleanup runs first, then the SDK ad object is released.
        if(nativeUnifiedAd!= null)nativeUnifiedAd.destroy();
    }

    
    
    
    /**
     * 拿到是adapter返回的原始信息，不同的广告源不一样，需要各自实现
     */
    protected JSONObject getRawJson() throws Throwable {
        // Reads two nested fields by reflection, then a JSONObject from a field declared on the
        // inner object's superclass, with names from StringDecoder.a. There is no null check, so
        // calling this before a load throws NullPointerException, and a non-null value of another
        // type fails the cast.
        Object obj1 = ReflectionUtil.getFieldValue(nativeUnifiedAd,nativeUnifiedAd.getClass(), StringDecoder.a(new byte[]{}, new byte[]{}));
        Object adData = ReflectionUtil.getFieldValue(obj1,obj1.getClass(),StringDecoder.a(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject)ReflectionUtil.getFieldValue(adData,adData.getClass().getSuperclass(), StringDecoder.a(new byte[]{}, new byte[]{}));
        return jsonObject;
    }
}
