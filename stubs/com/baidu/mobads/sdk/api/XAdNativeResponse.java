// Stand-in for the Baidu ad SDK, which no registry serves: the native ad a feed request fills with, an
// image-and-text ad titled by its placement, priced from the request. Registering its views exposes it;
// its click views click it.
package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class XAdNativeResponse implements NativeResponse {
    // opens a landing page; the stand-in's ads download no app
    private static final int ACTION_LANDING_PAGE = 1;
    // a plain image-and-text ad, no video
    private static final int STYLE_IMAGE_TEXT = 0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adPlaceId;
    private final String ecpmLevel;

    XAdNativeResponse(String adPlaceId, String ecpmLevel) {
        this.adPlaceId = adPlaceId;
        this.ecpmLevel = ecpmLevel;
    }

    @Override
    public String getECPMLevel() {
        return ecpmLevel;
    }

    // bid notices go to the network's server, which the stand-in has not
    @Override
    public void biddingSuccess(String price) {
    }

    @Override
    public void biddingFail(String reason, HashMap<String, Object> info) {
    }

    @Override
    public int getStyleType() {
        return STYLE_IMAGE_TEXT;
    }

    @Override
    public void registerViewForInteraction(View container, List<View> imageViews, List<View> clickViews,
                                           AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> handler.post(listener::onAdClick));
        }
        handler.post(listener::onADExposed);
    }

    // the exposure is counted when the views are registered
    @Override
    public void recordImpression(View view) {
    }

    // the ad has no video to fetch ahead
    public void preloadVideoMaterial() {
    }

    @Override
    public String getBaiduLogoUrl() {
        return "";
    }

    @Override
    public String getTitle() {
        return adPlaceId;
    }

    @Override
    public String getDesc() {
        return "";
    }

    @Override
    public String getIconUrl() {
        return "";
    }

    @Override
    public String getImageUrl() {
        return "";
    }

    @Override
    public List<String> getMultiPicUrls() {
        return new ArrayList<>();
    }

    @Override
    public int getAdActionType() {
        return ACTION_LANDING_PAGE;
    }

    @Override
    public String getBrandName() {
        return "";
    }

    @Override
    public String getVideoUrl() {
        return "";
    }

    @Override
    public int getDuration() {
        return 0;
    }
}
