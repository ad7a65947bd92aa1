/*
 * Adapts a loaded Sigmob WindNativeAdData to the AdPresenter interface that the rendering layer
 * reads. buildMediaView must run first with an Activity; the loader does this in doShow. It
 * creates a MediaViewLayout and, depending on the ad's pattern type, either a one-image list or
 * the video flag. onShowViews then registers the container and interaction views with the SDK,
 * relays exposure and clicks to notifyShowed and notifyClicked, and reports show errors to the
 * listener. It then binds whichever image list or video container buildMediaView prepared. The
 * getters read straight from the SDK data or return fixed values.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.media.MediaViewLayout;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.sigmobcore.R;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdData;

import java.util.ArrayList;
import java.util.List;

public class WindNativeAdView extends AdPresenter<WindNativeAdData> {

    /**
     * True only after buildMediaView sees pattern type 1; onShowViews reads it to decide whether
     * to bind the video container.
     */
    private boolean videoMode;
    /**
     * Single-element list holding the ImageView built for pattern types 2 and 3. It stays null for
     * other types, so onShowViews skips image binding.
     */
    private List<ImageView> imageViews;
    /**
     * Root view returned by getAdView; null until buildMediaView runs.
     */
    private MediaViewLayout mediaView;

    public WindNativeAdView(WindNativeAdData ad, IAdListener listener){
        super(ad, listener);
    }

    @Override
    protected void onShowViews(ViewGroup adContainer, List<View> interactionViews) {
        long startTime = System.currentTimeMillis();
        // The same interactionViews list is passed in both view-list positions, and the fourth
        // argument is null. The listener below converts SDK events into presenter notifications.
        data.bindViewForInteraction(adContainer, interactionViews, interactionViews, null, new NativeADEventListener() {
            @Override
            public void onAdExposed() {
                long startTime = System.currentTimeMillis();
                // The SDK exposure event becomes the presenter's show notification.
                notifyShowed();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064726513L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClicked() {
                long startTime = System.currentTimeMillis();
                // An SDK click becomes the presenter's click notification.
                notifyClicked();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064726513L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdDetailShow() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064726513L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdDetailDismiss() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064726513L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdError(WindAdError windAdError) {
                long startTime = System.currentTimeMillis();
                // With a null listener the show error is dropped. An IAdListener2 gets the SDK
                // error code and message wrapped in ErrorInfo; a plain IAdListener gets only the
                // no-argument onAdShowFailed.
                if (listener != null) {
                    if (listener instanceof IAdListener2) {
                        ((IAdListener2) listener).onAdShowFailed(new ErrorInfo(windAdError.getErrorCode(), windAdError.getMessage()));
                    } else {
                        listener.onAdShowFailed();
                    }
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064726513L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        if (imageViews != null) {
            // Binds images only when buildMediaView created the list, that is for pattern types 2
            // and 3; the offset argument 0 is passed as is.
            data.bindImageViews(imageViews, 0);
        }
        if (videoMode) {
            // videoMode is set true only inside buildMediaView, which also creates mediaView, so
            // mediaView is non-null here.
            data.bindMediaView(mediaView.getMediaContainer(), new WindNativeAdData.NativeADMediaListener() {
                @Override
                public void onVideoLoad() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1689064726514L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoError(WindAdError windAdError) {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1689064726514L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoStart() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1689064726514L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPause() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1689064726514L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoResume() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1689064726514L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoCompleted() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1689064726514L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Lays out the media root at full width and wrapped height, centered within its FrameLayout
     * parent, then prepares content according to the ad's pattern type.
     */
    void buildMediaView(Activity activity) {
        long startTime = System.currentTimeMillis();
        mediaView = new MediaViewLayout(activity);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        mediaView.setLayoutParams(lp);

        int adPatternType = data.getAdPatternType();
        // Pattern types 2 and 3 add one full-width ImageView to the media container, and type 1
        // sets video mode. Any other value leaves videoMode and imageViews unchanged (false and
        // null on a first call), so only the empty mediaView is shown.
        if (adPatternType == 3 || adPatternType == 2) {
            // 图片类型
            ImageView imageView = new ImageView(activity);
            imageViews = new ArrayList<>();
            imageViews.add(imageView);
            mediaView.getMediaContainer().addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            videoMode = false;
            Logger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

        } else if (adPatternType == 1) {
            // 视频类型
            videoMode = true;
            Logger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void load() {
        // Destroys the current SDK data instead of fetching anything new. Any exception from
        // destroy is caught and ignored, so load never throws from it.
        long startTime = System.currentTimeMillis();
        if (data != null){
            try{
                data.destroy();
            }catch (Exception e){

            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdType() {
        long startTime = System.currentTimeMillis();
        // Returns the drawable resource id of the Sigmob ad tag image, not a numeric ad-type code.
        int adTag = R.drawable.sceneadsdk_module_sigmob_ad_tag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTag;
    }

    @Override
    public String getAdId() {
        long startTime = System.currentTimeMillis();
        // The ad id returned is the ad's title text.
        String title = data.getTitle();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getAdTitle() {
        long startTime = System.currentTimeMillis();
        // The title returned is the ad's description text.
        String desc = data.getDesc();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    @Override
    public String getAdDesc() {
        long startTime = System.currentTimeMillis();
        // The description returned is the ad's icon URL.
        String iconUrl = data.getIconUrl();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No image URL list is supplied; callers receive null and must handle it.
        return null;
    }

    @Override
    public String getButtonText() {
        long startTime = System.currentTimeMillis();
        String ctaText = data.getCTAText();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ctaText;
    }

    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always reports not ready, whatever the load state.
        return false;
    }

    @Override
    public String getLandingUrl() {
        long startTime = System.currentTimeMillis();
        // The landing URL returned is the ad's title text.
        String title = data.getTitle();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        // The icon URL is not read from the ad data; the value comes from StringDecoder.decode.
        String value = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        // The MediaViewLayout built by buildMediaView, or null if it has not run yet.
        MediaViewLayout view = mediaView;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064726514L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

}
