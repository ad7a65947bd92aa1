/*
 * Loads a reward video ad through AdWorker and turns the outcome into a RewardEvent posted on the
 * default EventBus. loadAd first tries a debug shortcut that builds ad data from a price stored in
 * the debug menu. Otherwise it destroys any previous worker, creates a new one and, once an ad
 * loads, hands the ad's data to uploadAdInfo. uploadAdInfo sends the source type, eCPM, ad type
 * and position id to the server only when an account token exists. Its success, error and
 * exception paths all end in onAdResult, which posts the event and reports a statistic.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.business.statistics.StatisticsReporter;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SpStore;
import com.syvetor.business.utils.SystemHelper;
import com.syvetor.main.debug.DebugMenu;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 激励广告管理类
 * 负责：广告加载、广告信息上报、结果处理
 */
public class RewardAdManager {

    /**
     * 单例实例
     */
    public static RewardAdManager instance;

    /**
     * 广告工作者对象
     */
    public AdWorker adWorker;

    public static final String placeholderValue = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    /**
     * 获取单例实例
     *
     * @return RewardAdManager实例
     */
    public static RewardAdManager getInstance() {
        // Double-checked locking: the outer test avoids taking the lock once the instance exists,
        // and the inner test stops two threads that both saw null from each creating a manager.
        if (instance == null) {
            synchronized (RewardAdManager.class) {
                if (instance == null) {
                    instance = new RewardAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * 私有构造函数
     */
    private RewardAdManager() {
    }

    /**
     * 使用调试设置中的价格直接上报
     *
     * @return 是否已上报调试价格
     */
    private boolean reportCachedPrice() {
        // Outside debug mode this returns false, so loadAd goes on to a real ad load.
        if (AdSwitch.isDebug()) {
            String storedValue = DebugMenu.getStoredValue();
            // The stored value counts as a price only if it is non-empty and differs from one
            // decoded string.
            if (!TextUtils.isEmpty(storedValue) && !StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ).equals(storedValue)) {
                // Builds reward-video ad data by hand, with a fixed decoded source type and
                // position id, so the upload path receives the same fields a loaded ad would
                // supply.
                com.telmeno.core.adcore.ad.data.AdInfo adData = new com.telmeno.core.adcore.ad.data.AdInfo();
                adData.setSourceType(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
                adData.setAdType(AdSourceType.REWARD_VIDEO);
                adData.setPositionId(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
                
                try {
                    // For example, a stored value of 12.5 becomes an eCPM of 12.5, while a value
                    // such as abc throws and takes the branch below.
                    double price = Double.parseDouble(storedValue);
                    adData.setEcpm(price);
                } catch (NumberFormatException e) {
                    LogUtils.warn(
                            StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            ),
                            StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            )
                    );
                    // Returning false makes loadAd fall through to a real load instead of giving
                    // up.
                    return false;
                }
                // The upload counts as handled here even though its outcome arrives later through
                // onAdResult or postRewardState.
                uploadAdInfo(adData);
                return true;
            }
        }
        return false;
    }

    /**
     * 加载广告
     *
     * @param adId 广告位ID
     */
    public void loadAd(String adId) {
        LogUtils.info(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                )
        );
        
        // 若已上报调试价格，则直接返回
        if (reportCachedPrice()) {
            // No AdWorker is created on this path, so the reward outcome comes from the upload
            // alone.
            return;
        }
        
        // 销毁旧的adWorker
        destroyAdWorker();

        // 创建新的adWorker并加载广告
        adWorker = new AdWorker(SystemHelper.getApplication(), new SceneAdRequest(adId), null, new IAdListener() {
            @Override
            public void onAdLoaded() {
                LogUtils.info(
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ),
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        )
                );
                
                // The listener reads the manager's current adWorker field rather than a captured
                // worker. A null field, for instance after destroyAdWorker has run, is reported as
                // a failed reward.
                if (adWorker == null) {
                    onAdResult(true, false);
                    return;
                }
                
                com.telmeno.core.adcore.ad.data.AdInfo adData = adWorker.getAdData();
                // Without ad data there is nothing to upload, so the outcome is a failure with the
                // same statistics report.
                if (adData == null) {
                    onAdResult(true, false);
                    return;
                }
                // No result is reported here; it comes later from the upload's success or error
                // handler.
                uploadAdInfo(adData);
            }

            @Override
            public void onAdFailed(String errorMsg) {
                LogUtils.info(
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ),
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        )
                );
                // A load failure posts a false RewardEvent and reports the statistic; the error
                // message is not passed on.
                onAdResult(true, false);
            }

            // This callback and those below do nothing, because this class only calls load on the
            // worker and never shows the ad.
            @Override
            public void onRewardFinish() {
                // 空实现
            }

            @Override
            public void onVideoFinish() {
                // 空实现
            }

            @Override
            public void onSkippedVideo() {
                // 空实现
            }

            @Override
            public void onAdShowed() {
                // 空实现
            }

            @Override
            public void onAdClicked() {
                // 空实现
            }

            @Override
            public void onAdClosed() {
                // 空实现
            }

            @Override
            public void onAdShowFailed() {
                // 空实现
            }

            @Override
            public void onStimulateSuccess() {
                // 空实现
            }
        });
        // load is called after the field is assigned, so callbacks that read adWorker see this
        // worker unless a later loadAd has replaced it.
        adWorker.load();
    }

    /**
     * 上报广告信息
     *
     * @param adData 广告数据
     */
    private void uploadAdInfo(com.telmeno.core.adcore.ad.data.AdInfo adData) {
        try {
            // The keys are decoded strings, and the values are the ad's source type, eCPM, ad type
            // and position id, in that order.
            JSONObject param = new JSONObject();
            param.put(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ), adData.getSourceType());
            // JSONObject.put throws for a NaN or infinite eCPM, which lands in the catch below. A
            // debug value of NaN parses as a double and reaches this point.
            param.put(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ), adData.getEcpm());
            param.put(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ), adData.getAdType());
            param.put(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ), adData.getPositionId());
            LogUtils.info(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ) + param.toString()
            );
            
            // 判断是否已登录
            if (!TextUtils.isEmpty(ServiceRouter.getInstance().getAccountService().getToken())) {
                // A response goes to handleUploadSuccess and a VolleyError goes to
                // handleUploadError, and each ends in onAdResult.
                NetRequestSender.getInstance().sendRequestWithTimeout(param,
                        response -> handleUploadSuccess(response),
                        error -> handleUploadError(error)
                );
            } else {
                LogUtils.debug(
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ),
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        )
                );
                // Without a token the reward is reported as failed, but unlike onAdResult no
                // feature-used statistic is sent.
                postRewardState(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building or sending, including a null account service, ends as a
            // failed reward, so subscribers still receive a RewardEvent.
            onAdResult(true, false);
        }
    }

    /**
     * 处理上传成功回调
     *
     * @param response 服务器响应
     */
    private void handleUploadSuccess(JSONObject response) {
        LogUtils.debug(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                )
        );
        
        // Records, under a decoded key in the secondary preference store, that a reward upload
        // succeeded.
        SpStore spStore = SpStore.getSecondary(SystemHelper.getApplication());
        spStore.putBoolean(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), true);
        // The flag is written before the success event is posted.
        spStore.commit2();
        onAdResult(true, true);
    }

    /**
     * 处理上传错误回调
     *
     * @param error 错误信息
     */
    private void handleUploadError(VolleyError error) {
        LogUtils.debug(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                String.valueOf(error)
        );
        // The error is only logged, and the reward is reported as failed.
        onAdResult(true, false);
    }

    /**
     * 广告结果处理
     *
     * @param isSplashDone 统计上报的状态值
     * @param adResult 是否领取成功
     */
    public void onAdResult(boolean isSplashDone, boolean adResult) {
        // The event is posted first and the statistic sent second; every caller in this class
        // passes true as the first argument.
        postRewardState(adResult);
        StatisticsReporter.reportFeatureUsed(isSplashDone);
    }

    /**
     * 取消广告
     */
    public void cancelAd() {
        // Cancelling reports a failed reward and a toggle statistic instead of the feature-used
        // one.
        postRewardState(false);
        StatisticsReporter.reportFeatureToggled();
    }

    /**
     * 发送奖励状态
     *
     * @param success 是否领取成功
     */
    public void postRewardState(boolean success) {
        LogUtils.debug(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ),
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ) + success
        );
        // MainActivity's index entry takes RewardEvent in MAIN mode, so EventBus delivers it on
        // the main thread whichever thread posts here.
        EventBus.getDefault().post(new RewardEvent(success));
    }

    /**
     * 销毁AdWorker
     */
    private void destroyAdWorker() {
        // The null check makes a repeated call do nothing, and clearing the field stops later
        // callbacks from reading a destroyed worker.
        if (adWorker != null) {
            LogUtils.debug(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ),
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
            );
            adWorker.destroy();
            adWorker = null;
        }
    }
}
