/*
 * Serves a native ad as a splash source, shown through a banner renderer placed in the banner
 * container that the worker params supply. Without params or without a container, rendering falls
 * back to the parent's render. The current banner renderer is kept in one field, so a new render
 * or a destroy first removes the previous one from its container.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class BannerSplashAd extends ToutiaoFeedAdWorker {
    private com.telmeno.core.adcore.ad.view.style.BannerAdRender bannerView;

    public BannerSplashAd(Context context, AdSource adContainer, PositionConfigBean.PositionConfigItem data, IAdListener adListener, AdWorkerParams params, String appKey) {
        super(context, adContainer, data, adListener, params, appKey);
    }

    @Override
    protected com.telmeno.core.adcore.ad.view.style.INativeAdRender wrapperRender(com.telmeno.core.adcore.ad.view.style.INativeAdRender itemView) {
        ViewGroup bannerContainer = null;
        // Null params and a null container both lead to the parent render below.
        if (params == null) bannerContainer = null;
        else bannerContainer = params.getBannerContainer();
        if (bannerContainer == null) {
            return super.wrapperRender(itemView);
        }
        com.telmeno.core.adcore.ad.view.style.BannerAdRender newBannerView = new com.telmeno.core.adcore.ad.view.style.BannerAdRender(application, bannerContainer);
        // Detaches the earlier renderer before replacing it, so this worker leaves at most one
        // banner attached.
        if(this.bannerView != null){
            this.bannerView.removeFromContainer();
        }
        this.bannerView = newBannerView;
        return newBannerView;
    }


    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public void destroy() {
        super.destroy();
        // The reference is cleared after detaching, so a second destroy call does nothing more.
        if(bannerView != null){
            bannerView.removeFromContainer();
            bannerView = null;
        }
    }
}
