/*
 * Wraps one Baidu NativeResponse, passed in already fetched, as an AdPresenter: the getters read
 * its fields and its click and exposure callbacks are forwarded to the presenter's notifications.
 * Showing starts in onShow, which falls back to onShowViews when a reflection check does not find
 * a (ViewGroup, List) method declared on AdPresenter; onShowViews then picks a container and
 * registers the views with the SDK. getImageUrls and getAdView build their result on the first
 * call and hand back the same object afterwards. Each method times its own body and prints the
 * elapsed time only past a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd extends AdPresenter<NativeResponse> {

    /**
     * Used only by getAdView to build the XNativeView; getButtonText reads resources through
     * AdConfig's context instead.
     */
    private Context context;
    /**
     * Null until the first getAdView call, then reused for every later call.
     */
    private XNativeView nativeView;
    public BaiduNativeAd(Context context, NativeResponse data, IAdListener listener) {
        super(data, listener);
        this.context = context;
    }

    @Override
    protected void onShow(ViewGroup container, View clickableView) {
        long startTime = System.currentTimeMillis();
        boolean methodExist = true;
        // The method name is decoded at run time. getDeclaredMethod searches AdPresenter itself,
        // not its superclasses, and matches the parameter types exactly, so an inherited or
        // differently typed method still counts as missing.
        try {
            // 反射检查父类是否声明了 (ViewGroup, List) 形式的方法
            AdPresenter.class.getDeclaredMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class,List.class);
        } catch (NoSuchMethodException e) {
            methodExist = false;
            e.printStackTrace();
        }

        // When the method is found, onShow does nothing more, so the single-view path runs only in
        // the fallback case.
        if (!methodExist){
            /***
             * 约定方法不存在，调用自己所在位置的方法
             */
            Logger.warn(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Wraps the one clickable view in a list so that both show paths end in the same
            // registration code.
            List<View>  clickableViews = new ArrayList<>();
            clickableViews.add(clickableView);
            onShowViews(container,clickableViews);
        }
        // Elapsed time is printed with a decoded suffix only when it exceeds the fixed threshold;
        // the other methods and callbacks end with the same pattern.
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime>1689064726214L) {
            System.out.println(costTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected void onShowViews(ViewGroup container, List<View> clickableViews) {
        long startTime = System.currentTimeMillis();
        // Nothing is registered when the response is null or the list is null or empty.
        if (data != null && clickableViews != null && clickableViews.size() > 0) {
            // With no container given, the first clickable view becomes the container if it is a
            // ViewGroup; otherwise its parent does, and a view with no parent leaves the container
            // null.
            if(container==null){
                View parent = clickableViews.get(0);
                if(parent instanceof  ViewGroup){
                    container = (ViewGroup) parent;
                }else {
                    if(parent.getParent()!=null){
                        container= (ViewGroup) parent.getParent();
                    }else {
                        container = null;
                    }
                }
            }
            // The anonymous listener may only capture effectively final locals, and container is
            // reassigned above, so the chosen container is copied here for the impression record.
            View impressionView = container;
            NativeResponse.AdInteractionListener listener = new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposureFailed(int i) {
                    long startTime = System.currentTimeMillis();
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime>1689064726213L) {
                        System.out.println(costTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                @Override
                public void onAdUnionClick() {
                    long startTime = System.currentTimeMillis();
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime>1689064726213L) {
                        System.out.println(costTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }
                // Only clicks reported through onAdClick reach notifyClicked; union clicks, failed
                // exposure and status changes do nothing beyond timing.
                @Override
                public void onAdClick() {
                    long startTime = System.currentTimeMillis();
                    Logger.warn(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    notifyClicked();
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime>1689064726213L) {
                        System.out.println(costTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }

                @Override
                public void onADExposed() {
                    long startTime = System.currentTimeMillis();
                    Logger.warn(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // On exposure the impression is recorded against the container chosen above,
                    // even when that container is null, and only then are listeners told the ad
                    // was shown.
                    data.recordImpression(impressionView);
                    notifyShowed();
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime>1689064726213L) {
                        System.out.println(costTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }
                @Override
                public void onADStatusChanged() {
                    long startTime = System.currentTimeMillis();
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime>1689064726213L) {
                        System.out.println(costTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }
            };
            // The same clickableViews list fills both list parameters of the SDK call.
            data.registerViewForInteraction(container,clickableViews,clickableViews,listener);
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime>1689064726214L) {
            System.out.println(costTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void load() {
        long startTime = System.currentTimeMillis();


        long costTime = System.currentTimeMillis() - startTime;
        if (costTime>1689064726214L) {
            System.out.println(costTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public int getAdType() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime>1689064726214L) {
            System.out.println(costTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Returns the drawable resource id of the bundled Baidu logo as the int result.
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getPosId() {
        long costTime = System.currentTimeMillis();
        // Returns the response's Baidu logo URL as the position id.
        String baiduLogoUrl = data.getBaiduLogoUrl();
        long endTime = System.currentTimeMillis() - costTime;
        if (endTime>1689064726214L) {
            System.out.println(endTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return baiduLogoUrl;
    }

    @Override
    public String getAdId() {
        long startTime = System.currentTimeMillis();
        // Returns the response's title as the ad id.
        String title = data.getTitle();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime>1689064726214L) {
            System.out.println(costTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return title;
    }

    @Override
    public String getAdTitle() {

        long startTime = System.currentTimeMillis();
        // Returns the response's description as the title.
        String desc = data.getDesc();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime>1689064726214L) {
            System.out.println(costTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return desc;
    }

    @Override
    public String getAdDesc() {
        long startTime = System.currentTimeMillis();
        // Returns the response's icon URL as the description.
        String iconUrl = data.getIconUrl();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime>1689064726214L) {
            System.out.println(costTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return iconUrl;
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        // The inherited names list is built only once. A single image URL takes priority; only
        // without it is the multi-picture list copied in. With neither, the result is an empty
        // list. Later calls return the cached list even if the response changes.
        if(names == null){
            names = new ArrayList<>();

            if(!TextUtils.isEmpty(data.getImageUrl())){
                names.add(data.getImageUrl());

            }else if(data.getMultiPicUrls()!=null&&data.getMultiPicUrls().size()>0){
                names.addAll(data.getMultiPicUrls());
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime>1689064726214L) {
            System.out.println(costTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return names;
    }

    @Override
    public String getButtonText() {
        long startTime = System.currentTimeMillis();
        // isReady decides the label: action type 2 gives the download text, any other type gives
        // the detail text.
        int nameId = isReady()? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime>1689064726214L) {
            System.out.println(costTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return AdConfig.getContext().getResources().getString(nameId);
    }

    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime>1689064726214L) {
            System.out.println(costTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Readiness here means only that the response's action type equals 2; it involves no
        // loading state.
        return data.getAdActionType() == 2;
    }

    @Override
    public String getLandingUrl() {
        long startTime = System.currentTimeMillis();
        // Returns the response's brand name as the landing URL.
        String brandName = data.getBrandName();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime>1689064726214L) {
            System.out.println(costTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return brandName;
    }

    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        // The result is decoded from fixed byte arrays on each call instead of being read from the
        // response.
        String s = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime>1689064726214L) {
            System.out.println(costTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return s;
    }


    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        // The view is created, styled, bound to the response and rendered only once, so later
        // calls return the same configured instance.
        if(nativeView == null){
            nativeView = new XNativeView(context);
            // 设置进度条的颜色属性
            nativeView.setShowProgress(true);
            nativeView.setProgressBarColor(Color.GRAY);
            nativeView.setProgressBackgroundColor(Color.BLACK);
            nativeView.setProgressHeightInDp(1);
            nativeView.setNativeItem(data);
            nativeView.render();
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime>1689064726214L) {
            System.out.println(costTime+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return nativeView;
    }
}
