/*
 * Adapts a Kuaishou native ad to the app's AdPresenter. It maps the ad's fields to the presenter's
 * getters and registers click views so that SDK click and show callbacks become the base class's
 * notifyClicked and notifyShowed. onShow first checks by reflection for a method declared on
 * AdPresenter itself. Only when that lookup fails does it register the root view through
 * onShowViews. Image URLs are gathered lazily into the inherited names list, and each method times
 * itself and prints only when the elapsed time exceeds a fixed threshold.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.AdSdk;
import com.telmeno.core.kuaishoucore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapts a Kuaishou {@link KsNativeAd} to {@link AdPresenter}.
 */
public class KsNativeAdWrapper extends AdPresenter<KsNativeAd> {

    /**
     * The base class keeps the ad, and the methods below read it back through the inherited data
     * field.
     */
    public KsNativeAdWrapper(KsNativeAd ad, IAdListener listener) {
        super(ad, listener);
    }

    @Override
    protected void onShow(ViewGroup container, View rootView) {
        long startTime = System.currentTimeMillis();
        boolean hasNewMethod = false;
        try {
            // getDeclaredMethod only finds a method declared directly on AdPresenter with
            // parameters (ViewGroup, List); inherited methods do not count, and the name comes
            // from a decoded string.
            AdPresenter.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ViewGroup.class, List.class);
            // When the method exists, onShow registers nothing itself.
            hasNewMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Fallback path: a warning is logged and rootView becomes the only click view, passed on
        // with the original container.
        if (!hasNewMethod) {
            final String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger.warn(null, msg);
            List<View> views = new ArrayList<>();
            views.add(rootView);
            onShowViews(container, views);
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1689064725750l) {
            String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + logPrefix);
        }
    }

    @Override
    protected void onShowViews(ViewGroup container, List<View> clickViews) {
        long startTime = System.currentTimeMillis();
        // Nothing is registered when there is no ad, when clickViews is null, or when clickViews
        // is empty, so the SDK then reports no clicks or shows.
        if(data!=null && clickViews!=null && clickViews.size() > 0) {
            // A missing container is derived from the first click view. If that view is a
            // ViewGroup, it is the container itself; otherwise its parent is used. If the view has
            // no parent, container stays null and null is passed to the SDK.
            if (container == null) {
                View view1 = clickViews.get(0);
                if (view1 instanceof ViewGroup) {
                    container = (ViewGroup) view1;
                } else {
                    if (view1.getParent() != null) {
                        container = (ViewGroup) view1.getParent();
                    }
                }
            }
            // Binds the ad to the container and click views; the listener forwards only clicks and
            // shows, and the download dialog callbacks just run the timing check.
            data.registerViewForInteraction(container, clickViews, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                    long startTime = System.currentTimeMillis();
                    notifyClicked();
                    long endTime = System.currentTimeMillis();
                    long duration = endTime - startTime;
                    if (duration > 1689064725750l) {
                        String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
                        System.out.println(duration + logPrefix);
                    }
                }

                @Override
                public void onAdShow(KsNativeAd ksNativeAd) {
                    long startTime = System.currentTimeMillis();
                    notifyShowed();
                    long endTime = System.currentTimeMillis();
                    long duration = endTime - startTime;
                    if (duration > 1689064725750l) {
                        String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
                        System.out.println(duration + logPrefix);
                    }
                }

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    long duration = endTime - startTime;
                    if (duration > 1689064725750l) {
                        String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
                        System.out.println(duration + logPrefix);
                    }
                    return false;
                }

                @Override
                public void onDownloadTipsDialogShow() {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    long duration = endTime - startTime;
                    if (duration > 1689064725750l) {
                        String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
                        System.out.println(duration + logPrefix);
                    }
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    long duration = endTime - startTime;
                    if (duration > 1689064725750l) {
                        String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
                        System.out.println(duration + logPrefix);
                    }
                }
            });
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1689064725750l) {
            String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + logPrefix);
        }
    }

    @Override
    public void load() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1689064725750l) {
            String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + logPrefix);
        }
    }

    @Override
    public int getAdType() {
        long startTime = System.currentTimeMillis();
        // Returns the resource id of the Kuaishou ad tag drawable; the boxing through Object is
        // undone by the int cast on return.
        Object t = R.drawable.sceneadsdk_kuaishow_ks_ad_tag;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1689064725750l) {
            String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + logPrefix);
        }
        return (int) t;
    }

    @Override
    public String getAdId() {
        long startTime = System.currentTimeMillis();
        // Returns the ad's app name from getAppName.
        Object t = data.getAppName();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1689064725750l) {
            String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + logPrefix);
        }
        return (String) t;
    }

    @Override
    public String getAdTitle() {
        long startTime = System.currentTimeMillis();
        // Returns the ad's description text from getAdDescription.
        Object t = data.getAdDescription();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1689064725750l) {
            String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + logPrefix);
        }
        return (String) t;
    }

    @Override
    public String getAdDesc() {
        long startTime = System.currentTimeMillis();
        // Returns the ad's app icon URL.
        Object t = data.getAppIconUrl();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1689064725750l) {
            String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + logPrefix);
        }
        return (String) t;
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        // Built once and cached in names, so later calls return the same list even if the ad's
        // image list changes. A null image list caches an empty list; for example, two KsImage
        // entries give two URLs in the same order.
        if (names == null) {
            names = new ArrayList<>();
            List<KsImage> imageList = data.getImageList();
            if (imageList != null) {
                for (KsImage image : imageList) {
                    names.add(image.getImageUrl());
                }
            }
        }
        List<String> result = names;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1689064725750l) {
            String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + logPrefix);
        }
        return result;
    }

    @Override
    public String getButtonText() {
        long startTime = System.currentTimeMillis();
        String text = data.getActionDescription();
        // A null or empty action description is replaced by a fixed decoded default, so the button
        // always gets the decoded text in that case.
        if (TextUtils.isEmpty(text)) {
            text = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1689064725750l) {
            String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + logPrefix);
        }
        return text;
    }

    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        // True only when the interaction type equals 1; every other value gives false.
        Object t = data.getInteractionType() == 1;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1689064725750l) {
            String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + logPrefix);
        }
        return (boolean) t;
    }

    @Override
    public String getLandingUrl() {
        long startTime = System.currentTimeMillis();
        // Returns the ad's source string from getAdSource.
        Object t = data.getAdSource();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1689064725750l) {
            String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + logPrefix);
        }
        return (String) t;
    }

    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        // The icon URL is a fixed decoded string and does not come from the ad.
        Object t = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1689064725750l) {
            String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + logPrefix);
        }
        return (String) t;
    }

    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        // Video playback is configured with sound off, and the view is created against the
        // SDK-wide context from AdSdk rather than an Activity.
        KSAdVideoPlayConfigImpl config = new KSAdVideoPlayConfigImpl();
        config.setVideoSoundEnable(false);
        Object t = data.getVideoView(AdSdk.getContext(), config);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1689064725750l) {
            String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + logPrefix);
        }
        return (View) t;
    }

    /**
     * Returns the wrapped ad unchanged and sends no close notification.
     */
    public KsNativeAd dispatchClosed() {
        long startTime = System.currentTimeMillis();
        Object t = data;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1689064725750l) {
            String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            System.out.println(duration + logPrefix);
        }
        return (KsNativeAd) t;
    }

}
