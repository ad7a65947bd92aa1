/*
 * Wraps a NativeResponse from the Baidu mobads SDK as an AdPresenter and, when the response
 * carries a video, renders it in an XNativeView. onShow checks AdPresenter by reflection and may
 * forward to onShowViews, which picks a container view and registers it with the response. The
 * response's callbacks then drive notifyClicked and notifyShowed. The getters read response
 * fields, and getImageUrls and getAdView cache what they build in names and nativeView, so later
 * changes to the response are not reflected. Every method reads System.currentTimeMillis() before
 * and after its work and prints the elapsed time only when it exceeds a long constant; that check
 * never changes a return value.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度Feed Ad 实现，有视频时用XNativeView显示。
 */
public class BaiduFeedAd4 extends AdPresenter<NativeResponse> {
    /**
     * Video view built by the first getAdView call that finds a video, then returned unchanged by
     * every later call.
     */
    protected XNativeView nativeView;
	/**
	 * Kept only so that getAdView can construct the XNativeView; it is not passed to the
	 * superclass.
	 */
	private final Context context;

    public BaiduFeedAd4(Context context,NativeResponse nativeResponse, IAdListener adListener) {
        super(nativeResponse, adListener);
		this.context = context;
    }

    @Override
    protected void onShow(ViewGroup adContainer, View activityTitle) {
		long currentTimeMillis = System.currentTimeMillis();
		boolean hasWrongSDK = false;
		try {
			// Looks up a method declared directly on AdPresenter with parameters (ViewGroup,
			// List); getDeclaredMethod ignores inherited methods. Only the NoSuchMethodException
			// path does anything further, and the Method found is discarded.
			AdPresenter.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
			hasWrongSDK = true;
		}
		// When the lookup failed, activityTitle becomes the only element of a one-item list, so
		// onShowViews registers just that view. When the lookup succeeds, onShow registers
		// nothing.
		if(hasWrongSDK) {
			List<View> list = new ArrayList<>();
			list.add(activityTitle);
			onShowViews(adContainer, list);
		}
		long elapsed = System.currentTimeMillis() - currentTimeMillis;
		if (elapsed > 1689064726212L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
    
    
	@Override
	protected void onShowViews(ViewGroup adContainer, List<View> adParent) {
		long currentTimeMillis = System.currentTimeMillis();
		// Nothing is registered for a null response, a null list or an empty list, because
		// adParent.get(0) below needs at least one element.
		if (data != null && adParent != null && adParent.size() > 0) {
			// Falls back in order: adContainer, else the first list view if it is a ViewGroup,
			// else that view's parent, else null. The parent cast assumes the parent is a
			// ViewGroup.
			View registerView = adContainer;
			if(adContainer == null) {
				// adContainer为空时，用adParent的第一个View（或它的parent）作容器
				View view = adParent.get(0);
				if (view instanceof ViewGroup) {
					registerView = (ViewGroup) view;
				} else {
					if (view.getParent() != null) {
						registerView = (ViewGroup) view.getParent();
					} else {
						registerView = null;
					}
				}
			}
			// The anonymous listener can capture only an effectively final local, and registerView
			// is reassigned above, so this copy lets onADExposed pass the same view to
			// recordImpression.
			final View finalRegisterView = registerView;
					// adParent is passed as both the clickable view list and the second view list,
					// so every view in it gets the same listener.
					data.registerViewForInteraction(registerView, adParent, adParent, new NativeResponse.AdInteractionListener() {
				// A click only logs and forwards to notifyClicked; the SDK's own click handling is
				// not altered here.
				@Override
				public void onAdClick() {
					long currentTimeMillis = System.currentTimeMillis();
					Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
					notifyClicked();
					long elapsed = System.currentTimeMillis() - currentTimeMillis;
					if (elapsed > 1689064726212L) {
						System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
				}
						// Exposure is the only point where an impression is recorded on the
						// response and notifyShowed fires, so showing the view alone does not
						// count as shown.
						@Override
						public void onADExposed() {
							long currentTimeMillis = System.currentTimeMillis();
							Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
							data.recordImpression(finalRegisterView);
							notifyShowed();
							long elapsed = System.currentTimeMillis() - currentTimeMillis;
							if (elapsed > 1689064726212L) {
								System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
							}
						}

						// Failure codes are ignored and no listener is notified, so a failed
						// exposure leaves the ad neither shown nor clicked.
						@Override
								public void onADExposureFailed(int i) {
									long currentTimeMillis = System.currentTimeMillis();
									long elapsed = System.currentTimeMillis() - currentTimeMillis;
									if (elapsed > 1689064726212L) {
										System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
									}
								}
						
								// Logs only; notifyClicked is not called for this callback.
								@Override
								public void onAdUnionClick() {
									long currentTimeMillis = System.currentTimeMillis();
									Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
									long elapsed = System.currentTimeMillis() - currentTimeMillis;
									if (elapsed > 1689064726212L) {
										System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
									}
								}

				// Logs only; status changes reach no listener.
				@Override
				public void onADStatusChanged() {
						long currentTimeMillis = System.currentTimeMillis();
						Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
						long elapsed = System.currentTimeMillis() - currentTimeMillis;
						if (elapsed > 1689064726212L) {
							System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}
				}
			});
		}
		long elapsed = System.currentTimeMillis() - currentTimeMillis;
		if (elapsed > 1689064726212L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
    public void load(){
        // No request is made here, so nothing has to be called before the getters or onShowViews.
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689064726212L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns a mipmap drawable resource id, not a numeric type code.
        int adType = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689064726212L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adType;
    }

    @Override
    public String getPosId() {
		long currentTimeMillis = System.currentTimeMillis();
		// Reads getBaiduLogoUrl() twice, once for the log and once for the return value. Like the
		// other getters, it dereferences data without a null check.
		Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + data.getBaiduLogoUrl());
        String posId = data.getBaiduLogoUrl();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689064726212L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return posId;
    }

    @Override
    public String getAdId() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the response title, and getAdTitle returns its description; callers receive
        // these under the other names.
        String adId = data.getTitle();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689064726212L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adId;
    }

    @Override
    public String getAdTitle() {
        long currentTimeMillis = System.currentTimeMillis();
        String adTitle = data.getDesc();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689064726212L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTitle;
    }

    @Override
    public String getAdDesc() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the response's icon URL as the description text.
        String adDesc = data.getIconUrl();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689064726212L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adDesc;
    }

    @Override
    public List<String> getImageUrls() {
        long currentTimeMillis = System.currentTimeMillis();
        // Built once: a single image URL wins, and the multi-picture list is used only when it is
        // empty. For example, with an image "a" and pictures ["b","c"] the list is ["a"]. With
        // neither, an empty list is cached and returned on every later call.
        if (names == null) {
            names = new ArrayList<>();
            if(!TextUtils.isEmpty(data.getImageUrl())) {
                names.add(data.getImageUrl());
            } else if (data.getMultiPicUrls()!=null && data.getMultiPicUrls().size() > 0) {
                names.addAll(data.getMultiPicUrls());
            }
        }
        List<String> imageUrls = names;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689064726212L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageUrls;
    }

    @Override
    public String getButtonText() {
        long currentTimeMillis = System.currentTimeMillis();
        String buttonText;
        // getButtonText picks the download string when this is true and the detail string
        // otherwise, loaded from the AdConfig context's resources.
        if (isReady()) {
            buttonText = AdConfig.getContext().getResources().getString(R.string.baidu_ad_btn_ad_download);
        } else {
            buttonText = AdConfig.getContext().getResources().getString(R.string.baidu_ad_btn_ad_detail);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689064726212L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buttonText;
    }

    @Override
    public boolean isReady() {
        long currentTimeMillis = System.currentTimeMillis();
        // True only when getAdActionType() returns exactly 2.
        boolean ready = data.getAdActionType() == 2;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689064726212L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    @Override
    public String getLandingUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the brand name, not a URL.
        String landingUrl = data.getBrandName();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689064726212L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return landingUrl;
    }

    @Override
    public String getIconUrl() {
		long currentTimeMillis = System.currentTimeMillis();
		// Not taken from the response; returns whatever StringDecoder.decode yields for these
		// arguments.
		String iconUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
		long elapsed = System.currentTimeMillis() - currentTimeMillis;
		if (elapsed > 1689064726212L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return iconUrl;
	}

    @Override
    public View getAdView() {
        long currentTimeMillis = System.currentTimeMillis();
        // Counts as a video only when there is a non-empty URL and a duration above 0, so a URL
        // with duration 0 falls through to the null return.
        if(!TextUtils.isEmpty(data.getVideoUrl()) && data.getDuration() > 0) {
			if (nativeView == null) {
				nativeView = new XNativeView(context);
				nativeView.setShowProgress(true);
				nativeView.setProgressBarColor(Color.GRAY);
				//进度条背景色
				nativeView.setProgressBackgroundColor(Color.BLACK);
				//进度条高度，单位 dp
				nativeView.setProgressHeightInDp(1);
				// The item is bound and rendered once, when the view is created, so a second call
				// does not re-render it.
				nativeView.setNativeItem(data);
				nativeView.render();
			}
			XNativeView adView = nativeView;
			long elapsed = System.currentTimeMillis() - currentTimeMillis;
			if (elapsed > 1689064726212L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return adView;
		}
		// Without a video, the caller gets null and must supply its own view.
		Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689064726212L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
