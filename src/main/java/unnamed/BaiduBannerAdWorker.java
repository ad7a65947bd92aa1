/*
 * Banner loader for the Baidu platform whose load step reports a failure with code -100 and moves
 * on to the next source instead of requesting an ad. Its other hooks work on the banner container
 * from the worker params. A view is added while the container is hidden, and showing only reveals
 * that container. It declines caching and leaves cleanup to the parent loader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.AdView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The class is marked deprecated, yet the factory still builds it for ad type 7.
 */
@Deprecated
public class BaiduBannerAdWorker extends AdLoader {
    private final AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * This is the view that addBannerView inserts into the banner container.
     */
    private AdView adView;

    public BaiduBannerAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String requestId) {
        super(ctx, adSource, positionConfigItem, adListener, params, requestId);
    }

    @Override
    protected void loadAfterInit() {
        long blockStartTime = System.currentTimeMillis();
        // The failure stat is recorded before loadNext, so the -100 code is logged against this
        // source before the chain moves on.
        loadFailStat(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadNext();
        long blockEndTime = System.currentTimeMillis();
        long blockDiffTime = blockEndTime - blockStartTime;
        if (blockDiffTime > 1689064726225L) {
            System.out.println(blockDiffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将横幅视图加入容器，先隐藏
     */
    private void addBannerView() {
        long blockStartTime = System.currentTimeMillis();
        // The container is hidden first, so the banner only appears once doShow sets this same
        // container VISIBLE. The params must supply a non-null container, or this call throws.
        params.getBannerContainer().setVisibility(View.GONE);
        // The view is sized to fill the container in both dimensions.
        params.getBannerContainer().addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        long blockEndTime = System.currentTimeMillis();
        long blockDiffTime = blockEndTime - blockStartTime;
        if (blockDiffTime > 1689064726225L) {
            System.out.println(blockDiffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long blockStartTime = System.currentTimeMillis();
        // Showing only toggles visibility. The activity argument is unused because any view
        // already sits in the container.
        params.getBannerContainer().setVisibility(View.VISIBLE);
        long blockEndTime = System.currentTimeMillis();
        long blockDiffTime = blockEndTime - blockStartTime;
        if (blockDiffTime > 1689064726225L) {
            System.out.println(blockDiffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCache() {
        long blockStartTime = System.currentTimeMillis();
        long blockEndTime = System.currentTimeMillis();
        long blockDiffTime = blockEndTime - blockStartTime;
        if (blockDiffTime > 1689064726225L) {
            System.out.println(blockDiffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Caching is declined whatever the load state is.
        return false;
    }

    @Override
    public void destroy() {
        long blockStartTime = System.currentTimeMillis();
        // This only delegates to the parent. The container and its child view are not touched
        // here.
        super.destroy();
        long blockEndTime = System.currentTimeMillis();
        long blockDiffTime = blockEndTime - blockStartTime;
        if (blockDiffTime > 1689064726225L) {
            System.out.println(blockDiffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
