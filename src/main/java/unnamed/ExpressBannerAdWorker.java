/*
 * Loads one template-rendered banner ad through the ad SDK, renders it off-screen, and later
 * places the rendered view in the banner container from the worker params. getBidToken and loadAd
 * build the same slot, whose width follows the container's current width. The load and render
 * callbacks fill the fields that doShow reads, so doShow only places a view once onRenderSuccess
 * has run. A load or render failure records a statistic and calls loadNext, and destroy releases
 * the held ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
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

/**
 * 穿山甲渲染的 Banner 广告 Worker
 * 负责广告的预加载和 Worker 生命周期管理
 */
public class ExpressBannerAdWorker extends CsjBiddingLoader {


    private TTNativeExpressAd expressAd;

    /**
     * This is the view returned by onRenderSuccess, and doShow attaches it only while it has no
     * parent.
     */
    private View adView;
    /**
     * This is the rendered size in pixels, and both values must be positive for doShow to give the
     * view a fixed size.
     */
    private int expressWidth;
    private int expressHeight;
    /**
     * The listener is kept so that doShow can set the same callbacks on the ad again before
     * display.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;


    public ExpressBannerAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(ctx, source, positionConfigItem, adListener, params, sceneAdId);


    }

    @Override
    protected String getBidToken() {

        // The token is built from the same slot as loadAd, so it reflects the container width at
        // the time it is requested.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot4(), true, 5);
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot = buildAdSlot4();
        TTAdNative adNative = createAdNative2();
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // The failure is recorded, and the chain then moves on to the next source.
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadNext();
            }
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list counts as no fill, so it moves on without recording a
                // failure statistic.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    return;
                }
                Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad is used, which matches setAdCount(1) in the slot.
                expressAd = ads.get(0);

                applyRequestIds(expressAd.getMediaExtraInfo());


                final TTNativeExpressAd ad = expressAd;
                ad.setDownloadListener(new AppDownloadListener(ExpressBannerAdWorker.this));
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        // A render failure counts as a load failure, so onAdLoaded is never
                        // reported and the next source is tried.
                        loadNext();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // adView and the size are stored before onAdLoaded fires, so a show
                        // started from that callback finds them set.
                        adView = view;

                        // The SDK reports the size in dp; for example, 320 x 50 dp are turned into
                        // the pixel sizes used by doShow.
                        expressWidth = DensityUtils.dpToPx(width);
                        expressHeight = DensityUtils.dpToPx(height);

                        Logger.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }
                };
                ad.setExpressInteractionListener(interactionListener);
                ad.render();
            }
        });

    }

    /**
     * The width is the container's laid-out width minus its horizontal padding, converted to dp;
     * for example, 1080 px minus 24 px on each side gives 1032 px before conversion. It stays at
     * 320 dp when there is no container or that inner width is not positive, as happens before
     * layout.
     */
    private AdSlot buildAdSlot4() {
        // 获取 ViewGroup 的实际宽度（转换为 DP）
        int expressWidthDp = 320; // 默认值
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            // 使用 getWidth() 获取实际宽度（像素）
            int containerWidthPx = bannerContainer.getWidth()
                - bannerContainer.getPaddingLeft()
                - bannerContainer.getPaddingRight();
            if (containerWidthPx > 0) {
                // 转换为 DP
                expressWidthDp = DensityUtils.pxToDp(containerWidthPx);
            }
        }

        // A height of 0 lets the SDK pick the height for the given width, and only one ad is
        // requested.
        AdSlot.Builder b = new AdSlot.Builder()
            .setCodeId(positionId)
            .setSupportDeepLink(true)
            .setAdCount(1)
            // 高度传 0
            .setExpressViewAcceptedSize(expressWidthDp, 0)
            // 拉原生模板的建议图片尺寸(单位:像素)
            .setImageAcceptedSize(640, 320);
        // When bid markup is present, the slot is tied to that bid result.
        if (!TextUtils.isEmpty(adMarkup)) {
            b.withBid(adMarkup);
        }
        applyBuilderParams(b);
        return b.build();
    }

    @Override
    protected void doShow(Activity activity) {
        // Without an activity, neither the dislike callback nor the wrapper frame can be created.
        if (activity == null) {
            Logger.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        if (expressAd != null) {
            final TTNativeExpressAd ad = expressAd;
            // 重新设置下载监听器
            ad.setDownloadListener(new AppDownloadListener(this));
            // The listeners are set again at show time, and the dislike callback is bound to this
            // activity.
            ad.setExpressInteractionListener(interactionListener);
            ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    // 从父容器移除广告视图
                    if (expressAd != null) {
                        // When a dislike reason is chosen, the ad view is removed from its parent
                        // and the ad is reported as closed.
                        ViewVisibilityUtils.detachView(expressAd.getExpressAdView());
                    }

                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onShow() {
                    // ignore
                }

                @Override
                public void onCancel() {
                    // ignore
                }
            });
        }

        // 将广告 View 添加到容器
        if (adView != null && adView.getParent() == null && params != null && params.getBannerContainer() != null) {
            // The parent check keeps a repeated doShow from adding the same view twice, which the
            // framework rejects because a view can have only one parent.
            ViewGroup container = params.getBannerContainer();
            // Each placement adds a new full-width frame that wraps its content and holds the ad
            // centered.
            FrameLayout newAdFramLayout = new FrameLayout(activity);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            );
            lp.gravity = Gravity.CENTER;
            container.addView(newAdFramLayout, lp);

            if (expressWidth > 0 && expressHeight > 0) {
                FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(expressWidth, expressHeight);
                lp2.gravity = Gravity.CENTER;
                newAdFramLayout.addView(adView, lp2);
            } else {
                // When the size is unknown, the view uses the frame's default layout params.
                newAdFramLayout.addView(adView);
            }

        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getExtraInfo();
    }

    protected JSONObject getExtraInfo() throws Throwable {
        if (expressAd == null) {
            return null;
        }
        // The concrete class is chosen when its superclass's first interface is TTNativeExpressAd;
        // otherwise the superclass is used.
        Class<?>[] interfaces = expressAd.getClass().getSuperclass().getInterfaces();
        Class clz;
        if(interfaces!=null && interfaces.length >0 && interfaces[0] == TTNativeExpressAd.class){
            clz = expressAd.getClass();
        }else{
            clz = expressAd.getClass().getSuperclass();
        }
        // A field named by a decoded string is read, and a no-argument method on its value is
        // called and cast to JSONObject; a missing member, a null value or a wrong type throws to
        // the caller.
        Field innerField = clz.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        innerField.setAccessible(true);
        Object innerObject = innerField.get(expressAd);
        Method jsonMethod = innerObject.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject) jsonMethod.invoke(innerObject);
        return jsonObject;
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, and then the SDK ad is destroyed and cleared, so getExtraInfo
        // returns null afterwards.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }
}
