/*
 * Base class for loading and showing one ad source inside one ad position. load stamps the request
 * start and runs loadAfterInit, then loadWithoutBidding, then loadAd, each a hook that subclasses
 * override; a bidding source gets a bid first and comes back in through onBidSuccess. Results come
 * back through onLoaded, onShowed and loadNext, and loadNext reports a failure to the owning
 * AdLoaderStratifyGroup so it can try another source. toCache detaches a loaded ad from its
 * request, and fromCache later binds it to a new listener and new params.
 */
package com.telmeno.core.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.data.AdInfo;
import com.telmeno.core.adcore.ad.loader.cache.StatisticsAdCache;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.view.style.BannerAdRender;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.support.SdkConfigService;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdPresenter;

/**
 * 一个广告源在一个广告位上的加载和展示。
 * <p>
 * {@link #load()} 开始加载：竞价模式下子类先取得出价（{@link #onBidSuccess}），再按出价加载；
 * 加载失败时子类调用 {@link #loadNext()} 让所在的分层换下一个广告源。
 */
public abstract class AdLoader {
    public static final String AD_LOG_TAG = "AdLoader";
    /** 服务端竞价的广告源属性 */
    private static final int PROPERTY_BIDDING = 5;

    protected final Context context;
    protected final Application application;
    protected final AdSource source;
    protected final PositionConfigBean.PositionConfigItem positionConfigItem;
    /**
     * Not final: destroy clears it and fromCache replaces it, so subclasses must null-check it
     * before use.
     */
    protected IAdListener adListener;
    /**
     * Replaced by fromCache; renderNativeView reads the banner container from it and allows it to
     * be null.
     */
    protected AdWorkerParams params;
    /** 广告源自己的广告位 id */
    protected final String positionId;
    /** 请求所属的广告位 id */
    protected final String sceneAdId;
    /**
     * Assigned by subclasses; onShowed copies it into the statistics bean and getPositionType
     * returns it.
     */
    protected int positionType;
    /**
     * Fixed at construction from the config item, or 0 without one; the value 5 marks server-side
     * bidding.
     */
    protected final int property;
    protected int adStyle;
    protected int mutedConfig;
    /**
     * One statistics record per loader, stamped with the placement and position ids at
     * construction and with request times in load, onLoaded and loadNext.
     */
    protected StatisticsAdBean mStatisticsAdBean;
    /**
     * Native ad data for subclasses that render natively; destroy detaches its listener.
     */
    protected AdPresenter<?> nativeAdData;

    protected boolean mIsClick;
    protected boolean mIsNotifyShowEvent;
    /**
     * Read by biddingECPMLoss to report a timeout instead of a low price as the loss reason.
     */
    protected boolean isTimeOut;
    /**
     * Set to true by onLoaded and never reset here.
     */
    protected boolean loadSucceed;

    /** 竞价得到的广告数据，按它加载 */
    protected String bidToken;
    /** 竞价得到的价格（元/千次展示），没有竞价时为 null */
    protected Double bidEcpm;
    /** 分层等待广告源的最长时间（毫秒） */
    protected long bestWaiting;
    /**
     * Stored by onBidSuccess for the win and loss notices that subclasses send.
     */
    protected String winNoticeUrl;
    protected String lossNoticeUrl;
    /** 竞价输掉时胜出的广告源和它的价格（分） */
    protected AdLoader winnerLoader;
    /**
     * In cents; for example, a winner at 0.873 per thousand gives Math.round(87.3) = 87.
     */
    protected int winnerPrice;
    /** 竞价胜出时出价第二高的价格（分），没有对手时为 0 */
    protected int secondPrice;
    /** 竞价输掉的原因：价格低或超时 */
    protected int lossReason;
    protected static final int LOSS_REASON_PRICE = 1;
    protected static final int LOSS_REASON_TIMEOUT = 2;

    /**
     * Current price. It starts as the config item's ecpm, or 0 without one, and only a non-null
     * bid price overwrites it.
     */
    private double ecpm;
    /**
     * Owning group used to report failures; it is null after toCache, and then loadNext reports to
     * no one.
     */
    private AdLoaderStratifyGroup parentGroup;
    private SceneAdRequest sceneAdRequest;
    /**
     * Last load failure text, available within the package through getFailMessage.
     */
    private String failMessage;

    public AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                    IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        this.context = context;
        // Casts the application context, which on Android is the Application object.
        this.application = (Application) context.getApplicationContext();
        this.source = source;
        this.positionConfigItem = positionConfigItem;
        this.adListener = adListener;
        this.params = params;
        this.sceneAdId = sceneAdId;
        // A null config item is allowed: the ids become null and the numbers 0.
        this.positionId = positionConfigItem != null ? positionConfigItem.getAdId() : null;
        this.property = positionConfigItem != null ? positionConfigItem.getProperty() : 0;
        this.adStyle = positionConfigItem != null ? positionConfigItem.getAdStyle() : 0;
        this.mutedConfig = positionConfigItem != null ? positionConfigItem.getMutedConfig() : 0;
        this.ecpm = positionConfigItem != null ? positionConfigItem.getEcpm() : 0;
        // The statistics bean records the source's own id as the placement and the request's
        // position id as the position.
        this.mStatisticsAdBean = new StatisticsAdBean();
        this.mStatisticsAdBean.setPlacementId(positionId);
        this.mStatisticsAdBean.setPositionId(sceneAdId);
    }

    /** 开始加载 */
    public void load() {
        // Stamped before any bidding hook runs, so the recorded request time covers bidding too.
        mStatisticsAdBean.setStartRequestTime(System.currentTimeMillis());
        loadAfterInit();
    }

    /** 广告源就绪后的加载，竞价的广告源在这里先取出价 */
    protected void loadAfterInit() {
        // Default path for sources that do not bid; a bidding subclass overrides this to get a bid
        // and continue in onBidSuccess.
        loadWithoutBidding();
    }

    /** 直接向广告源加载（非竞价，或已取得出价） */
    protected void loadWithoutBidding() {
        loadAd();
    }

    /** 向广告源 SDK 请求广告 */
    protected void loadAd() {
    }

    /** 竞价成功：记下出价和输赢通知地址，再按竞价结果加载 */
    protected void onBidSuccess(String bidResponse, Double price, String winNoticeUrl, String lossNoticeUrl) {
        // Order matters: the token, notice URLs and price are stored and the price applied before
        // loadWithoutBidding, so the load and any later win or loss notice see the bid. A null
        // price keeps the configured ecpm but still loads.
        this.bidToken = bidResponse;
        this.winNoticeUrl = winNoticeUrl;
        this.lossNoticeUrl = lossNoticeUrl;
        this.bidEcpm = price;
        setCurADSourceEcpmPrice(price);
        applyEcpm();
        loadWithoutBidding();
    }

    /** 按出价加载前，子类把出价填进竞价得到的广告数据 */
    protected void applyEcpm() {
    }

    /** 竞价得到出价、按出价加载却没有广告 */
    protected void biddingS2sHadLoadGetNoAD() {
    }

    public boolean isBiddingMode() {
        // Property 5 is the only value treated as bidding.
        return property == PROPERTY_BIDDING;
    }

    public void setCurADSourceEcpmPrice(Double ecpm) {
        // A null price leaves the current one unchanged; for example, a bid returned without a
        // price keeps a configured 2.0.
        if (ecpm != null) {
            this.ecpm = ecpm;
        }
    }

    /** 当前价格（元/千次展示）：竞价时为出价，否则为配置的价格 */
    public double getEcpm() {
        return ecpm;
    }

    /** 竞价胜出，adLoader 为出价第二高的广告源 */
    protected void biddingECPMWin(AdLoader adLoader) {
        // In cents, and 0 when there is no rival or the rival is this loader; for example, a
        // runner-up at 3.456 per thousand gives Math.round(345.6) = 346.
        secondPrice = adLoader != null && adLoader != this ? (int) Math.round(adLoader.getEcpm() * 100) : 0;
        sendWinNotice();
    }

    /** 竞价输给 adLoader */
    protected void biddingECPMLoss(AdLoader adLoader) {
        winnerLoader = adLoader;
        winnerPrice = adLoader != null ? (int) Math.round(adLoader.getEcpm() * 100) : 0;
        // A timed-out loader reports reason 2 even when its price would also have lost; otherwise
        // the reason is 1.
        lossReason = isTimeOut ? LOSS_REASON_TIMEOUT : LOSS_REASON_PRICE;
        sendLossNotice();
    }

    protected void sendWinNotice() {
    }

    protected void sendLossNotice() {
    }

    /** 加载成功 */
    void onLoaded() {
        // The finish time is stamped here on success and in loadNext on failure, so every finished
        // request gets one.
        loadSucceed = true;
        mStatisticsAdBean.setFinishRequestTime(System.currentTimeMillis());
        setAdvertisersEvent();
    }

    /** 展示成功：计入 SDK 展示过的广告数，记下展示的广告的类型、价格和广告源，按广告位 id 缓存，供按广告结算的金币操作取用；再交给各 recorder */
    void onShowed() {
        // The show count, the statistics fields and the cache entry are all written before the
        // dispatch, so listeners reached through ListenerDispatcher already find this show in
        // StatisticsAdCache under sceneAdId.
        SdkConfigService.addAdShowTimes(context);
        mStatisticsAdBean.setAdPositionType(positionType);
        mStatisticsAdBean.setTrueEcpm(getEcpm());
        mStatisticsAdBean.setSourceId(source.getSourceType());
        StatisticsAdCache.getInstance().put(sceneAdId, mStatisticsAdBean);
        unnamed.ListenerDispatcher.getInstance().dispatchLoad(this);
    }

    /** 本广告源加载失败，换下一个 */
    protected void loadNext() {
        mStatisticsAdBean.setFinishRequestTime(System.currentTimeMillis());
        // Only a bidding source that already has a bid token reports that its bid brought no ad; a
        // failure before the bid skips this.
        if (isBiddingMode() && bidToken != null) {
            biddingS2sHadLoadGetNoAD();
        }
        // Without a parent group, for example after toCache, the failure goes nowhere and no next
        // source is tried.
        if (parentGroup != null) {
            parentGroup.onLoaderFailed(this);
        }
    }

    protected void loadFailStat(String message) {
        failMessage = message;
        Log.i(AD_LOG_TAG, sceneAdId + " " + positionId + " load fail " + message);
    }

    protected void loadFailStat(int code, String message) {
        // Code and message are joined with a hyphen; for example, code 40004 and "no fill" become
        // "40004-no fill".
        loadFailStat(code + "-" + message);
    }

    /**
     * Show failures are only logged; unlike load failures, they are not stored.
     */
    protected void showFailStat(String message) {
        Log.i(AD_LOG_TAG, sceneAdId + " " + positionId + " show fail " + message);
    }

    protected void showFailStat(int code, String message) {
        showFailStat(code + "-" + message);
    }

    String getFailMessage() {
        return failMessage;
    }

    /** 展示 */
    public void show(Activity activity) {
        // Passes straight to doShow, the part each source implements.
        doShow(activity);
    }

    protected abstract void doShow(Activity activity);

    /** 广告类型，加载器没有给出时为 null */
    protected AdSourceType getAdSourceType() {
        return null;
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    public boolean isSupportCache() {
        return false;
    }

    protected boolean isVideo() {
        return false;
    }

    protected void onResume() {
    }

    protected void onStop() {
    }

    /** 销毁时释放广告源自己的资源 */
    protected void onDestroy() {
    }

    /**
     * Subclass cleanup runs first, then the native data's listener and adListener are cleared, so
     * subclasses must not count on adListener after destroy.
     */
    public void destroy() {
        onDestroy();
        if (nativeAdData != null) {
            nativeAdData.setListener(null);
        }
        adListener = null;
    }

    /** 广告主信息，取不到时为 null */
    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    /** 把广告主信息记入统计 */
    protected void setAdvertisersEvent() {
    }

    /** 原生广告：按样式把素材放进宿主给的容器展示 */
    protected void renderNativeView() {
        // Nothing is rendered when there is no native data or no banner container in params.
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (nativeAdData != null && container != null) {
            wrapperRender(new BannerAdRender(context, container)).render(nativeAdData);
        }
    }

    /** 子类可以换用或修饰样式 */
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        return render;
    }

    /** 原生广告以插屏的样式盖在当前页面上展示 */
    protected void renderNativeInteraction(Activity activity) {
        if (nativeAdData != null && activity != null) {
            // Each call adds a new layer that fills the decor view, on top of the page's content.
            FrameLayout layer = new FrameLayout(activity);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(layer);
            wrapperRender(new BannerAdRender(activity, layer)).render(nativeAdData);
        }
    }

    /** 激励回调里带的用户 id */
    protected String makeRewardCallbackUserid() {
        // Null when AdConfig has no params yet.
        return AdConfig.getParams() != null ? AdConfig.getParams().getUserId() : null;
    }

    /** 激励回调里带的附加数据（json） */
    protected String makeRewardCallbackExtraData() {
        // JSONObject.put with a null value drops the key, so a null positionId or productId is
        // simply left out of the JSON.
        JSONObject extra = new JSONObject();
        try {
            extra.put("sceneAdId", sceneAdId);
            extra.put("positionId", positionId);
            extra.put("productId", AdConfig.getProductId());
        } catch (JSONException ignored) {
        }
        return extra.toString();
    }

    /** 调试时提示 */
    protected void debugToast(String msg) {
        // Shows a toast only when AdConfig reports debug mode.
        if (AdConfig.isDebug()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public AdSource getSource() {
        return source;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public int getPositionType() {
        return positionType;
    }

    public AdLoaderStratifyGroup getParentAdLoaderStratifyGroup() {
        return parentGroup;
    }

    void setParentAdLoaderStratifyGroup(AdLoaderStratifyGroup group) {
        this.parentGroup = group;
    }

    public SceneAdRequest getSceneAdRequest() {
        return sceneAdRequest;
    }

    void setSceneAdRequest(SceneAdRequest request) {
        this.sceneAdRequest = request;
    }

    /** 展示的广告的信息 */
    public AdInfo getAdData() {
        // A new AdInfo on each call, filled from the current state, so after a successful bid its
        // ecpm is the bid price.
        AdInfo info = new AdInfo();
        info.setAdType(getAdSourceType());
        info.setSourceType(source.getSourceType());
        info.setPositionId(positionId);
        info.setEcpm(getEcpm());
        return info;
    }

    /** 放入缓存：已加载的广告离开当前的请求 */
    public AdLoader toCache() {
        // Detaching from the group means a failure reported after caching does not make the old
        // request try another source.
        parentGroup = null;
        return this;
    }

    /** 从缓存取出：之后的事件交给取用它的请求方，展示用它的参数（如容器） */
    public AdLoader fromCache(IAdListener listener, AdWorkerParams params) {
        this.params = params;
        // The new listener is wrapped in the group's LoaderListener and bound to this loader
        // before it replaces adListener, so later events reach the requester that took the ad from
        // the cache.
        AdLoaderStratifyGroup.LoaderListener loaderListener = new AdLoaderStratifyGroup.LoaderListener(listener);
        loaderListener.bind(this);
        adListener = loaderListener;
        return this;
    }
}
