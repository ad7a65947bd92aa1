/*
 * Loads and shows a Baidu feed ad for one position as a worker in the ad framework. The
 * constructor binds a BaiduNativeManager to the inherited positionId. loadAfterInit sets the app
 * sid and requests ads. Its callback keeps the first response, prices it in bidding mode, wraps it
 * in BaiduFeedAd4 and notifies adListener. On any failure it records the failure and calls
 * loadNext. doShow, getAdObject and biddingECPMLoss all read the response that a successful load
 * stored, so a load has to finish first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * description ： 百度信息流
 */
public class BaiduFeedAd extends BaseAdWorker {

    /**
     * Returns whatever the base worker decides and adds no logic of its own.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long sysTime = System.currentTimeMillis();
        boolean ret = super.isSupportCalculateECPM();
        long costTimeMillis = (System.currentTimeMillis() - sysTime);
                if (costTimeMillis > 1689064726218L) {
                    System.out.println
                            (costTimeMillis + StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}));
                }
                return ret;
    }

    /**
     * Created once per worker and reused for every load, so all requests go to the same position.
     */
    private final BaiduNativeManager nativeManager;
	
	/**
	 * Null until onNativeLoad receives a non-empty list. biddingECPMLoss, getAdObject and the
	 * listener attached in doShow read it later.
	 */
	private NativeResponse nativeResponse; 

    public BaiduFeedAd(Context context, AdSource sdkSupplier, PositionConfigBean.PositionConfigItem adPositionItem,
                                IAdListener adWorkerListener, AdWorkerParams params, String showId) {

        super(context, sdkSupplier, adPositionItem, adWorkerListener, params, showId);
		// Built after the super call because it needs the positionId field inherited from the base
		// worker.
		nativeManager = new BaiduNativeManager(context, positionId);
    }

    /**
     * Tags this worker as a FEED source for the framework.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long sysTime = System.currentTimeMillis();
        AdSourceType ret = AdSourceType.FEED;
        long costTimeMillis = (System.currentTimeMillis() - sysTime);
                if (costTimeMillis > 1689064726218L) {
                    System.out.println
                            (costTimeMillis + StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}));
                }
                return ret;
    }

    @Override
    protected void loadAfterInit() {
        long sysTime = System.currentTimeMillis();
        // Request parameters come from the base worker's builder. They are built once per load
        // call and passed into the request below.
        final RequestParameters requestParameters = buildRequestParameters().build();
		// The app sid is read from the AdConfig singleton and set again before every load, just
		// ahead of the request.
		nativeManager.setAppSid(AdConfig.getInstance().getBaiduAppSid());
		nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
			@Override
			public void onNativeLoad(List<NativeResponse> list) {
				long sysTime = System.currentTimeMillis();
				Logger.info(AD_LOG_TAG, StringDecoder.decode(
								new byte[]{},
								new byte[]{}));
				// A null or empty list counts as a failed load. The stat is recorded and loadNext
				// moves on, and the early return means nativeResponse and nativeAdData stay as
				// they were.
				if (list == null || list.size() == 0) {
					loadFailStat(StringDecoder.decode(
									new byte[]{},
									new byte[]{}));
					loadNext();

										long costTimeMillis = (System.currentTimeMillis() - sysTime);
										if (costTimeMillis > 1689064726218L) {
											System.out.println
												(costTimeMillis + StringDecoder.decode(
																new byte[]{},
																new byte[]{}));
										}
										return;
				}
				// Only the first response is used, and any others in the list are dropped.
				nativeResponse = list.get(0);
                                // In bidding mode the SDK's ECPM level string is converted by
                                // parseEcpm and stored as this source's price. Outside bidding no
                                // price is set here.
                                if(isBiddingMode()){
                                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
									setCurADSourceEcpmPrice(ecpm);
                                }
				// The wrapper holds the response and the current adListener. doShow attaches its
				// own listener to this object, so doShow does nothing to the listener until it
				// exists.
				nativeAdData = new BaiduFeedAd4(context, nativeResponse, adListener);
				// adListener may be null, so the loaded event is only sent when a listener is
				// present.
				if(adListener != null) {
					adListener.onAdLoaded();
				}

									long costTimeMillis = (System.currentTimeMillis() - sysTime);
									if (costTimeMillis > 1689064726218L) {
										System.out.println
											(costTimeMillis + StringDecoder.decode(
															new byte[]{},
															new byte[]{}));
									}
			}

			// Builds a message from the reason code, a separator and the SDK message. It logs the
			// message, records it as the failure stat and falls through to the next source with
			// loadNext.
			@Override
			public void onNativeFail(int reasonCode, String message) {
				long sysTime = System.currentTimeMillis();
				String errorMsg = reasonCode + StringDecoder.decode(
								new byte[]{},
								new byte[]{}) + message;
				Logger.error(AD_LOG_TAG, StringDecoder.decode(
								new byte[]{},
								new byte[]{}) + errorMsg);
				loadFailStat(errorMsg);
				loadNext();

									long costTimeMillis = (System.currentTimeMillis() - sysTime);
									if (costTimeMillis > 1689064726218L) {
										System.out.println
											(costTimeMillis + StringDecoder.decode(
															new byte[]{},
															new byte[]{}));
									}
			}

			// Handled the same way as onNativeFail: the same message format, failure stat and
			// loadNext.
			@Override
			public void onNoAd(int reasonCode, String message) {
				long sysTime = System.currentTimeMillis();
				String errorMsg = reasonCode + StringDecoder.decode(
								new byte[]{},
								new byte[]{}) + message;
				Logger.error(AD_LOG_TAG, StringDecoder.decode(
								new byte[]{},
								new byte[]{}) + errorMsg);
				loadFailStat(errorMsg);
				loadNext();

									long costTimeMillis = (System.currentTimeMillis() - sysTime);
									if (costTimeMillis > 1689064726218L) {
										System.out.println
											(costTimeMillis + StringDecoder.decode(
															new byte[]{},
															new byte[]{}));
									}
			}

			// Video download callbacks only log. They neither fail the load nor notify adListener.
			@Override
			public void onVideoDownloadSuccess() {
				long sysTime = System.currentTimeMillis();
				Logger.info(AD_LOG_TAG, StringDecoder.decode(
								new byte[]{},
								new byte[]{}));

									long costTimeMillis = (System.currentTimeMillis() - sysTime);
									if (costTimeMillis > 1689064726218L) {
										System.out.println
											(costTimeMillis + StringDecoder.decode(
															new byte[]{},
															new byte[]{}));
									}
			}

			@Override
			public void onVideoDownloadFailed() {
				long sysTime = System.currentTimeMillis();
				Logger.error(AD_LOG_TAG, StringDecoder.decode(
								new byte[]{},
								new byte[]{}));

									long costTimeMillis = (System.currentTimeMillis() - sysTime);
									if (costTimeMillis > 1689064726218L) {
										System.out.println
											(costTimeMillis + StringDecoder.decode(
															new byte[]{},
															new byte[]{}));
									}
			}

			// A closed landing page is reported to adListener as the ad being closed.
			@Override
			public void onLpClosed() {
				long sysTime = System.currentTimeMillis();
				Logger.info(AD_LOG_TAG, StringDecoder.decode(
								new byte[]{},
								new byte[]{}));
				if (adListener != null) {
					adListener.onAdClosed();
				}

									long costTimeMillis = (System.currentTimeMillis() - sysTime);
									if (costTimeMillis > 1689064726218L) {
										System.out.println
											(costTimeMillis + StringDecoder.decode(
															new byte[]{},
															new byte[]{}));
									}
			}
		});

								long costTimeMillis = (System.currentTimeMillis() - sysTime);
								if (costTimeMillis > 1689064726218L) {
									System.out.println
										(costTimeMillis + StringDecoder.decode(
														new byte[]{},
														new byte[]{}));
								}

	}


    /**
     * Runs the base loss handling first. Then, only if a response was loaded, it passes the SDK
     * the status message from getEcpmStatus and a stat map built from the given loader. Without a
     * loaded response only the base step runs.
     */
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long sysTime = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        if(nativeResponse != null){

            String customMsg = getEcpmStatus();
            HashMap<String, Object> params = buildStatMap(adLoader);
            Logger.debug(AD_LOG_TAG,
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}) + getSource().getSourceType() +
                            StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}) + positionId +
                            StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}) + customMsg +
                            StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}) + params.toString()
            );
            nativeResponse.biddingFail(customMsg, params);
        }

            long costTimeMillis = (System.currentTimeMillis() - sysTime);
            if (costTimeMillis > 1689064726218L) {
                System.out.println
                        (costTimeMillis + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}));
            }

    }


	/**
	 * Reads an internal field of the loaded native response by reflection.
	 */
	@Override
	protected Object getAdObject() throws Throwable{
		long sysTime = System.currentTimeMillis();
		// Reads a named internal field of the stored response through ReflectUtils. It relies on
		// loadAfterInit having stored a response, and any reflection failure is thrown to the
		// caller as declared.
		Object ret = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(
						new byte[]{},
						new byte[]{})).get();

					long costTimeMillis = (System.currentTimeMillis() - sysTime);
					if (costTimeMillis > 1689064726218L) {
						System.out.println
							(costTimeMillis + StringDecoder.decode(
											new byte[]{},
											new byte[]{}));
					}
		return ret;
	}

	/**
	 * Attaches a show listener when ad data exists, then always sets the style and renders the
	 * native view, even when nothing was loaded.
	 */
	@Override
	protected void doShow(Activity activity) {
		long sysTime = System.currentTimeMillis();
		if (nativeAdData != null) {
			// The composite forwards callbacks to adListener, with null as its second argument.
			// Only onAdShowed is extended here.
			nativeAdData.setListener(new CompositeAdListener(
					adListener,
					null
			) {
				@Override
				public void onAdShowed() {
					long sysTime = System.currentTimeMillis();
					// The normal show callback reaches adListener before any bidding report is
					// sent.
					super.onAdShowed();
					if (isBiddingMode() && nativeResponse != null) {
						Logger.debug(AD_LOG_TAG, StringDecoder.decode(
										new byte[]{},
										new byte[]{}) + getSource().getSourceType() +
										StringDecoder.decode(
												new byte[]{},
												new byte[]{}) + positionId +
										StringDecoder.decode(
												new byte[]{},
												new byte[]{}) + nativeResponse.getECPMLevel()
						);
						// Bidding success is reported only when the ad is actually shown. The
						// response's own ECPM level is passed back as the winning price.
						nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
					}

										long costTimeMillis = (System.currentTimeMillis() - sysTime);
										if (costTimeMillis > 1689064726218L) {
											System.out.println
												(costTimeMillis + StringDecoder.decode(
																new byte[]{},
																new byte[]{}));
										}
				}
			});
		}
		// The style value is set before renderNativeView, which runs after it.
		adStyle = 2;
		renderNativeView();

							long costTimeMillis = (System.currentTimeMillis() - sysTime);
							if (costTimeMillis > 1689064726218L) {
								System.out.println
									(costTimeMillis + StringDecoder.decode(
													new byte[]{},
													new byte[]{}));
							}
	}
}
