/*
 * Wraps one unified native ad from the qq.e SDK as an AdPresenter, so the app can show it, read
 * its text and images, and get exposure and click callbacks. To show it, onShow or onShowViews
 * finds a NativeAdContainer among the host view's ancestors or adds one, binds the ad data to it,
 * and attaches event and media listeners. Video needs getAdView to be called before showing,
 * because only that creates the MediaView which onShowViews later binds. posId, pageId and scene
 * are kept only for error reports. Each method times itself and prints the elapsed time when it
 * passes a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.statistics.StatisticsManager;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class GdtNativeAd2 extends AdPresenter<NativeUnifiedADData>
{

	/**
	 * Created lazily by getAdView for pattern type 2; while it stays null, onShowViews skips video
	 * binding.
	 */
	private MediaView mediaView;

	/**
	 * May be null from the shorter constructor; onShowViews then builds a default option and keeps
	 * it here.
	 */
	private VideoOption videoOption;

	/**
	 * Side length in pixels of the overlay view bound as the click target when this class has to
	 * add its own ad container.
	 */
	private static final int OVERLAY_SIZE = DensityUtils.dpToPx(15.0F);
	/**
	 * These three identify the placement in error reports sent from onADError.
	 */
	private final String posId;
	private final String pageId;
	private final String scene;


	/**
	 * The presenter base receives data and listener; every other argument is stored in this class.
	 */
	public GdtNativeAd2(NativeUnifiedADData data, VideoOption videoOption, String posId, String pageId, String scene, IAdListener listener)
	{
		super(data, listener);
		this.posId = posId;
		this.pageId = pageId;
		this.scene = scene;
		this.videoOption = videoOption;
	}

	/**
	 * Same as the full constructor, with a null video option so a default is built on first bind.
	 */
	public GdtNativeAd2(NativeUnifiedADData data, String posId, String pageId, String scene, IAdListener listener)
	{
		this(data, null, posId, pageId, scene, listener);
	}
	@Override
	protected void onShow(ViewGroup container, final View clickView)
	{
		// s and r here time this method, and the result is printed only when r passes the
		// constant.
		long s = System.currentTimeMillis();



		// Checks by reflection whether AdPresenter declares a method, with a decoded name, that
		// takes a ViewGroup and a List; the single-view path forwards to onShowViews only when
		// that lookup fails.
		boolean hasMethod = true;
		try
		{
			AdPresenter.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
		}
		catch (NoSuchMethodException e)
		{
			hasMethod = false;
			e.printStackTrace();
		}

		if (!hasMethod) {
			Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
			// Wraps the single click view in a list so both entry points share one binding path.
			List<View> clickViews = new ArrayList<>();
			clickViews.add(clickView);
			onShowViews(container, clickViews);
		}

		long r = System.currentTimeMillis() - s;
		if (r > 1689064727416L) System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	@Override
	protected void onShowViews(ViewGroup container, List<View> clickViews)
	{
		long s = System.currentTimeMillis();
		// Returns early only when there is no container but there are click views; nothing is
		// bound in that case.
		if (container == null && clickViews != null && clickViews.size() > 0)
		{
			long rs = System.currentTimeMillis() - s;
			if (rs > 1689064727416L) System.out.println(rs + StringDecoder.decode(new byte[]{}, new byte[]{}));
			return;
		}
		Context context = container.getContext();
		// Reuses a NativeAdContainer already among the container's ancestors, so an existing
		// layout keeps its own click views.
		NativeAdContainer topView = findAdContainer(container);
		List<View> bindViews;
		if (topView == null)
		{
			// No ancestor container was found, so a new one is added that fills the host
			// container.
			topView = new NativeAdContainer(context);
			container.addView(topView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			// 小尺寸覆盖视图作为绑定的点击视图，原点击视图的点击转发给它
			View overlay = new View(context);
			bindViews = new ArrayList<>();
			bindViews.add(overlay);
			topView.addView(overlay, OVERLAY_SIZE, OVERLAY_SIZE);
			// Only the first click view gets the forwarding listener; any others in the list are
			// not bound in this branch.
			clickViews.get(0).setOnClickListener(v -> performClickTrack(overlay, v));
		}
		else
		{
			// With a container found, the caller's click views are bound as they are.
			bindViews = clickViews;
		}

		Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + clickViews.size());

		((NativeUnifiedADData) data).bindAdToView(context, topView, null, bindViews);
		// Set after bindAdToView; exposure and click are passed to the base presenter's notify
		// methods, and errors only go to statistics.
		data.setNativeAdEventListener(new NativeADEventListener() {
			@Override
			public void onADExposed() {
				long s = System.currentTimeMillis();
				notifyShowed();
				long r = System.currentTimeMillis() - s;
				if (r > 1689064727415L) System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

			@Override
			public void onADClicked() {
				long s = System.currentTimeMillis();
				notifyClicked();
				long r = System.currentTimeMillis() - s;
				if (r > 1689064727415L) System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

			@Override
			public void onADError(AdError error) {
				long s = System.currentTimeMillis();
				// The report text is the error code, a decoded separator and the SDK message, sent
				// as error type 1 with this ad's placement ids.
				String str = error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg();
				StatisticsManager.getInstance(AdConfig.getContext()).reportAdError(1, posId, pageId, scene, str);
				long r = System.currentTimeMillis() - s;
				if (r > 1689064727415L) System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

			@Override
			public void onADStatusChanged() {
				long s = System.currentTimeMillis();
				long r = System.currentTimeMillis() - s;
				if (r > 1689064727415L) System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		});


		// mediaView exists only if getAdView ran first and saw pattern type 2.
		if (mediaView != null)//如果内容是视频，并且提供了MediaView
		{
			if(videoOption == null){
				videoOption = new VideoOption.Builder()
						.build();
			}

			// Every media callback below only times itself and has no other effect on the
			// presenter.
			data.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
				@Override
				public void onVideoInit() {
					long s = System.currentTimeMillis();
					long r = System.currentTimeMillis() - s;
					if (r > 1689064727416L) System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}

				@Override
				public void onVideoLoading() {
					long s = System.currentTimeMillis();
					long r = System.currentTimeMillis() - s;
					if (r > 1689064727416L) System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}

				@Override
				public void onVideoReady() {
					long s = System.currentTimeMillis();


					long r = System.currentTimeMillis() - s;
					if (r > 1689064727416L) System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}

				@Override
				public void onVideoLoaded(int videoDuration) {
					long s = System.currentTimeMillis();


					long r = System.currentTimeMillis() - s;
					if (r > 1689064727416L) System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				@Override
				public void onVideoStart() {
					long s = System.currentTimeMillis();


					long r = System.currentTimeMillis() - s;
					if (r > 1689064727416L) System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}

				@Override
				public void onVideoPause() {
					long s = System.currentTimeMillis();


					long r = System.currentTimeMillis() - s;
					if (r > 1689064727416L) System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}

				@Override
				public void onVideoResume() {
					long s = System.currentTimeMillis();


					long r = System.currentTimeMillis() - s;
					if (r > 1689064727416L) System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}

				@Override
				public void onVideoCompleted() {
					long s = System.currentTimeMillis();


					long r = System.currentTimeMillis() - s;
					if (r > 1689064727416L) System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}

				@Override
				public void onVideoError(AdError error) {
					long s = System.currentTimeMillis();


					long r = System.currentTimeMillis() - s;
					if (r > 1689064727416L) System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}

				@Override
				public void onVideoStop() {
					long s = System.currentTimeMillis();


					long r = System.currentTimeMillis() - s;
					if (r > 1689064727416L) System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}

				@Override
				public void onVideoClicked() {
					long s = System.currentTimeMillis();
					long r = System.currentTimeMillis() - s;
					if (r > 1689064727416L) System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			});
		}

		long r = System.currentTimeMillis() - s;
		if (r > 1689064727416L) System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	/**
	 * Clicks the bound overlay in code so the SDK records the ad click, then reports the click on
	 * the real view v to the SensorsData auto-track helper.
	 */
	private static void performClickTrack(View clickView, View v) {
		long s = System.currentTimeMillis();
		clickView.performClick();
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		long r = System.currentTimeMillis() - s;
		if (r > 1689064727416L) System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}


	/**
	 * Walks up from adView's parent, checking at most six ancestors (step 0 to 5), and returns the
	 * first NativeAdContainer or null. Example: if the grandparent is one, step 0 checks the
	 * parent, moves up, and step 1 returns the grandparent.
	 */
	private NativeAdContainer findAdContainer(ViewGroup adView) {
		long s = System.currentTimeMillis();
		NativeAdContainer adContainer = null;
		ViewParent parent = adView.getParent();
		int step = 0;
		while (step <= 5)
		{
			if (parent instanceof NativeAdContainer)
			{
				adContainer = (NativeAdContainer) parent;
				break;
			}
			else
			{
				// Reaching the top of the view tree ends the search with null.
				if (parent == null)
				{
					break;
				}
				else
				{
					parent = parent.getParent();
				}
			}
			step++;
		}
		long r = System.currentTimeMillis() - s;
		if (r > 1689064727416L) System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return adContainer;

	}



	/**
	 * Releases the current ad data by calling destroy and ignores any exception from it; it loads
	 * nothing new.
	 */
	@Override
	public void load()
	{
		long s = System.currentTimeMillis();
		if (data != null)
		{
			try {
				data.destroy();
			} catch (Exception e) {

			}
		}
		long r = System.currentTimeMillis() - s;
		if (r > 1689064727416L) System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	@Override
	public int getAdType()
	{
		long s = System.currentTimeMillis();
		long r = System.currentTimeMillis() - s;
		if (r > 1689064727416L) System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
		// Always reports type 0.
		return 0;
	}

	@Override
	public String getAdId()
	{
		long s = System.currentTimeMillis();
		// Prefers the app name from the MIIT info when it is present and non-empty, else falls
		// back to the ad title.
		if (data.getAppMiitInfo() != null && !TextUtils.isEmpty(data.getAppMiitInfo().getAppName()))
		{
			String rs = data.getAppMiitInfo().getAppName();
			long r = System.currentTimeMillis() - s;
			if (r > 1689064727416L) System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
			return rs;
		}
		String rs = data.getTitle();
		long r = System.currentTimeMillis() - s;
		if (r > 1689064727416L) System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return rs;
	}

	@Override
	public String getAdTitle()
	{
		long s = System.currentTimeMillis();
		// Returns the ad's description text.
		String rs = data.getDesc();
		long r = System.currentTimeMillis() - s;
		if (r > 1689064727416L) System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return rs;
	}

	@Override
	public String getAdDesc()
	{
		long s = System.currentTimeMillis();
		// Returns the icon URL from the ad data.
		String rs = data.getIconUrl();
		long r = System.currentTimeMillis() - s;
		if (r > 1689064727416L) System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return rs;
	}

	@Override
	public List<String> getImageUrls()
	{
		long s = System.currentTimeMillis();
		// Built once and cached in names, so later calls return the same list even if the ad data
		// changes.
		if (names == null)
		{
			names = new ArrayList<>();
			List<String> picList = ((NativeUnifiedADData) data).getImgList();
			// Uses the multi-image list when it has entries, else a one-item list holding the
			// single image URL.
			if (picList != null && !picList.isEmpty())
			{
				names.addAll(picList);
			}
			else
			{
				names.add(data.getImgUrl());
			}
		}
		List<String> rs = names;
		long r = System.currentTimeMillis() - s;
		if (r > 1689064727416L) System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return rs;
	}

	@Override
	public String getButtonText()
	{
		long s = System.currentTimeMillis();
		// Returns a fixed decoded string, not a value from the ad data.
		String rs = StringDecoder.decode(new byte[]{}, new byte[]{});
		long r = System.currentTimeMillis() - s;
		if (r > 1689064727416L) System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return rs;
	}

	@Override
	public boolean isReady()
	{
		long s = System.currentTimeMillis();
		// Returns whether the ad is an app ad.
		boolean rs = data.isAppAd();
		long r = System.currentTimeMillis() - s;
		if (r > 1689064727416L) System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return rs;
	}

	@Override
	public String getLandingUrl()
	{
		long s = System.currentTimeMillis();
		// Returns the ad title.
		String rs = data.getTitle();
		long r = System.currentTimeMillis() - s;
		if (r > 1689064727416L) System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return rs;
	}

	@Override
	public String getIconUrl()
	{
		long s = System.currentTimeMillis();
		// Returns a fixed decoded string rather than the ad's icon URL.
		String rs = StringDecoder.decode(new byte[]{}, new byte[]{});
		long r = System.currentTimeMillis() - s;
		if (r > 1689064727416L) System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return rs;
	}

	@Override
	public View getAdView()
	{
		long s = System.currentTimeMillis();
		// 模板类型 2 时使用 MediaView
		if (data.getAdPatternType() == 2) {
			// Created once with the global AdConfig context and reused, so the view that is
			// returned is the one that onShowViews binds video to.
			if (mediaView == null) {
				mediaView = new MediaView(AdConfig.getContext());
			}
			View rs = mediaView;
			long r = System.currentTimeMillis() - s;
			if (r > 1689064727416L) System.out.println(r + StringDecoder.decode(new byte[]{}, new byte[]{}));
			return rs;
		}
		long rs = System.currentTimeMillis() - s;
		if (rs > 1689064727416L) System.out.println(rs + StringDecoder.decode(new byte[]{}, new byte[]{}));
		// Other pattern types supply no view.
		return null;
	}
}
