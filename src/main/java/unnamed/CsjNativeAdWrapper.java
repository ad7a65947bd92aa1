/*
 * Wraps an already-loaded CSJ native ad for the app's presenter. Its getters read text, images and
 * the ad view from the wrapped ad. onShowViews registers the given views so that CSJ's click and
 * show events reach notifyClicked and notifyShowed. The loader is kept only to build a download
 * listener for ads whose click downloads an app.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapts a CSJ {@link TTNativeAd} (also its feed and draw-feed kinds) to {@link AdPresenter}.
 */
public class CsjNativeAdWrapper extends AdPresenter<TTNativeAd> {
    /** The ad downloads an app when clicked. */
    private static final int INTERACTION_TYPE_DOWNLOAD = 4;

    private final AdLoader loader;

    public CsjNativeAdWrapper(TTNativeAd ad, IAdListener listener, AdLoader loader) {
        super(ad, listener);
        this.loader = loader;
    }

    @Override
    protected void onShowViews(ViewGroup container, List<View> clickViews) {
        // Nothing is registered unless there is an ad and at least one click view.
        if (data == null || clickViews == null || clickViews.isEmpty()) {
            return;
        }
        // With no container, the first click view is used if it is a ViewGroup, and otherwise its
        // parent is used.
        if (container == null) {
            View first = clickViews.get(0);
            container = first instanceof ViewGroup ? (ViewGroup) first : (ViewGroup) first.getParent();
        }
        // Only download-type ads get a download listener.
        if (isReady()) {
            data.setDownloadListener(new AppDownloadListener(loader));
        }
        // The same list serves as both the click views and the creative views, and both click
        // callbacks go to notifyClicked.
        data.registerViewForInteraction(container, clickViews, clickViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                notifyClicked();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                notifyClicked();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                notifyShowed();
            }
        });
    }

    /**
     * Does nothing, because the ad arrives already loaded through the constructor.
     */
    @Override
    public void load() {
    }

    @Override
    public int getAdType() {
        return com.telmeno.core.R.drawable.sceneadsdk_csj_ad_tag;
    }

    @Override
    public String getAdId() {
        return data.getTitle();
    }

    @Override
    public String getAdTitle() {
        return data.getDescription();
    }

    @Override
    public String getAdDesc() {
        TTImage icon = data.getIcon();
        return icon != null ? icon.getImageUrl() : null;
    }

    @Override
    public List<String> getImageUrls() {
        // Built once and cached in names; a null image list leaves it empty, and later calls
        // return the same list.
        if (names == null) {
            names = new ArrayList<>();
            List<TTImage> imageList = data.getImageList();
            if (imageList != null) {
                for (TTImage image : imageList) {
                    names.add(image.getImageUrl());
                }
            }
        }
        return names;
    }

    @Override
    public String getButtonText() {
        String text = data.getButtonText();
        // Null or empty button text falls back to a fixed default.
        return text != null && !text.isEmpty() ? text : StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean isReady() {
        return data.getInteractionType() == INTERACTION_TYPE_DOWNLOAD;
    }

    @Override
    public String getLandingUrl() {
        return data.getSource();
    }

    @Override
    public String getIconUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public View getAdView() {
        return data.getAdView();
    }
}
