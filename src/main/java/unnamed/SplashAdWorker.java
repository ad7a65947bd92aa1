/*
 * Splash worker built on GdtNativeAd that reports the SPLASH source type. When the worker params
 * give a banner container, it swaps the render for a BannerAdRender placed in that container. It
 * keeps at most one such render attached from this worker and removes it on destroy.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class SplashAdWorker extends GdtNativeAd {

    public SplashAdWorker(Context ctx, AdSource mAdSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params,String requestId) {
        super(ctx, mAdSource, positionConfigItem, adListener, params,requestId);
    }


    /**
     * Banner render most recently returned by wrapperRender. It is removed from its container
     * before being replaced and on destroy.
     */
    private com.telmeno.core.adcore.ad.view.style.BannerAdRender bannerView;

    @Override
    protected com.telmeno.core.adcore.ad.view.style.INativeAdRender wrapperRender(com.telmeno.core.adcore.ad.view.style.INativeAdRender render) {
        long iv_time = System.currentTimeMillis();
        // A null params or a missing container falls back to the parent's wrapping of render. With
        // a container, the given render is not used.
        ViewGroup container = params == null ? null : params.getBannerContainer();
        if(container == null) {
            com.telmeno.core.adcore.ad.view.style.INativeAdRender returnObject = super.wrapperRender(render);
            long iv_nnm = System.currentTimeMillis() - iv_time;
            if(iv_nnm > 1689064727424L)
            {
                System.out.println(iv_nnm + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return returnObject;
        }
        com.telmeno.core.adcore.ad.view.style.BannerAdRender bannerView = new com.telmeno.core.adcore.ad.view.style.BannerAdRender(application, container);
        // The earlier banner is detached before the new one is stored, so repeated calls never
        // leave two banners from this worker in the container.
        if(this.bannerView != null) {
            this.bannerView.removeFromContainer();
        }
        this.bannerView = bannerView;
        long iv_nnm = System.currentTimeMillis() - iv_time;
        if(iv_nnm > 1689064727424L)
        {
            System.out.println(iv_nnm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerView;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long iv_time = System.currentTimeMillis();
        AdSourceType sourceType = AdSourceType.SPLASH;
        long iv_nnm = System.currentTimeMillis() - iv_time;
        if(iv_nnm > 1689064727424L)
        {
            System.out.println(iv_nnm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceType;
    }

    @Override
    public void destroy() {
        long iv_time = System.currentTimeMillis();
        // The parent is destroyed first. Nulling the field afterwards keeps a second destroy call
        // from removing the banner again.
        super.destroy();
        if(bannerView != null){
            bannerView.removeFromContainer();
            bannerView = null;
        }
        long iv_nnm = System.currentTimeMillis() - iv_time;
        if(iv_nnm > 1689064727424L)
        {
            System.out.println(iv_nnm + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
