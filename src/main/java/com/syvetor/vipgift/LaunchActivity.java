/*
 * Splash screen that decides how the app starts. A resumed task is closed at once; otherwise it
 * resolves a push scheme from the intent and runs the ad SDK's privacy agreement. Once the user
 * agrees, it reports the launch and routes by channel: either to a permission screen, whose OK
 * result comes back through `onActivityResult`, or straight to `handleActivityResult`. That method
 * activates the device through `AdSdk` and opens MainActivity with the scheme. Depending on stored
 * prefs it either opens at once or waits for activation, and on failure it shows a dialog that
 * relaunches the app.
 */
package com.syvetor.vipgift;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.permission.MustCheckPermissionActivity;
import com.syvetor.business.statistics.RemoteConfigSync;
import com.syvetor.business.statistics.StatisticsReporter;
import com.syvetor.business.utils.AppPrefs;
import com.syvetor.business.utils.ChannelChecker;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SpStore;
import com.syvetor.business.utils.SystemHelper;
import com.syvetor.main.MainActivity;
import com.syvetor.main.dialog.LaunchAppFailDialog;
import com.syvetor.vipgift.application.AppInitializer;
import com.syvetor.vipgift.application.VipgiftApplication;
import com.telmeno.core.adcore.core.AdSdk;
import com.telmeno.core.deviceActivate.DeviceActivateBean;

import java.util.Objects;

import permissions.dispatcher.PermissionUtils;
import unnamed.AdPrefetcher;
import unnamed.ServiceRouter;
import unnamed.RewardAdManager;
import unnamed.MainThreadPoster;

public class LaunchActivity extends BaseActivity {

    private final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Request code for the permission screen; `onActivityResult` resumes startup only for this
     * code together with `RESULT_OK`.
     */
    private static final int REQUEST_PERMISSTION = 1;
    /**
     * Holds the value returned by `SchemeResolver`: the push payload's value, or "" when there is
     * none. The ARouter injector can also overwrite it from extras. It is forwarded to
     * MainActivity only when non-empty.
     */
    protected String scheme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isTaskRoot()
                && getIntent().hasCategory(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && Objects.equals(getIntent().getAction(), StringDecoder.decode(new byte[]{}, new byte[]{})
        )) {
            // Activity was brought to front and not created,
            // Thus finishing this will get us to the last viewed activity
            finish();
            // Returning here skips the ad SDK entrance setup, scheme resolution and the whole
            // privacy and activation flow.
            return;
        }

        AdSdk.setActivityEntrance(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Resolved before the privacy check, so the value is ready whenever `gotoMainActivity`
        // eventually runs.
        scheme = SchemeResolver.getInstance().resolveScheme(getIntent());
        checkPrivacyAgreement();
    }

    private void checkPrivacyAgreement(){
        // Startup moves on only through `onAgreed`; `onAction` only reports the user's action
        // code.
        AdSdk.checkPrivacyAgreement(this, new com.telmeno.core.privacyAgreement.PrivacyAgreementCallback() {
            @Override
            public void onAction(int major) {
                //上报日志
                switch (major){
                    case 0:
                        upLoadActionRecord(0);
                        break;
                    case 1:
                        upLoadActionRecord(1);
                        break;
                    case 2:
                        upLoadActionRecord(2);
                        break;
                    // Action codes outside 0–2 are not reported.
                    default:
                        break;
                }
            }

            @Override
            public void onAgreed() {
                StatisticsReporter.reportLaunch();
                RemoteConfigSync.INSTANCE.requestUpdate(-4);
                // The permission step runs only after the launch report and the remote-config
                // request have been issued.
                requestPermission();
            }
        });
        
    }
    /**
     * Non-nature channels and channels matched by `isExcluded` skip the permission screen and go
     * straight to activation.
     */
    private void requestPermission() {
        // 非自然量
        if (!isNatureChannel()) {
            LogUtils.info(TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            handleActivityResult();
        } else {
            if (ChannelChecker.isExcluded(this)) {
                handleActivityResult();
                return;
            }

            // A pending promo skips the `skipPermission` shortcut, so those users always reach the
            // permission check below.
            if (!AppPrefs.getInstance().isPendingPromo()) {
                if (skipPermission()) {
                    LogUtils.info(TAG,
                            StringDecoder.decode(new byte[]{}, new byte[]{})
                    );
                    handleActivityResult();
                    return;
                }
            }

            LogUtils.info(TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );

            if (MustCheckPermissionActivity.needRequestPermission(this)) {
                Intent permissionIntent = new Intent(this, MustCheckPermissionActivity.class);
                // Startup continues in `onActivityResult`, and only when the permission screen
                // returns `RESULT_OK`.
                startActivityForResult(permissionIntent, REQUEST_PERMISSTION);
            } else {
                LogUtils.info(TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                );
                handleActivityResult();
            }
        }
    }

    /**
     * Returns true as soon as any one of the four channel-group checks matches, tried in the order
     * three, five, one, two; it returns false only when none match.
     */
    private boolean skipPermission() {
        if (ChannelChecker.isBlockedGroupThree(this)) {
            return true;
        }
        if (ChannelChecker.isBlockedGroupFive(this)) {
            return true;
        }
        if (ChannelChecker.isBlockedGroupOne(this)) {
            return true;
        }
        if(ChannelChecker.isBlockedGroupTwo(this)){
            return true;
        }

        return false;
    }

    /**
     * The scheme extra is added only when non-empty. Finishing removes the splash from the back
     * stack, so going back from MainActivity does not land here.
     */
    private void gotoMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        if (!TextUtils.isEmpty(scheme)) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), scheme);
        }
        startActivity(intent);
        finish();
    }

    /**
     * 上报信息
     */
    private void upLoadActionRecord(int result){
        // Forwards the privacy action code (0, 1 or 2) to the main service.
        ServiceRouter.getInstance().getMainService().requestByType(result);
    }


    /**
     * With a stored, unexpired pref, activation is started without a callback and MainActivity
     * opens immediately, without waiting for the result. Otherwise MainActivity opens only after
     * activation succeeds.
     */
    private void handleActivityResult() {
        if(AppPrefs.getInstance().hasPref() && !AppPrefs.getInstance().isDateExpired()){
            LogUtils.debug(TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );

            deviceActivate(null);
            gotoMainActivity();
        }else{
            deviceActivate(new ActivateCallback() {
                @Override
                public void onSuccess() {
                    // Returning users get the ECPM poll on a worker thread, because `upLoadEcpm`
                    // can sleep up to 100 × 50 ms = 5 s. First-run users instead get a stored flag
                    // and a reward state of false.
                    if (!AppPrefs.getInstance().isFirstRun()) {
                        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        MainThreadPoster.postToWorker(() -> {
                            runUploadEcpm();
                        });
                    } else {
                        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        SpStore preference = SpStore.getSecondary(SystemHelper.getApplication());
                        preference.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                        preference.commit2();
                        // 新用户，修改激励状态为不能激励
                        RewardAdManager.getInstance().postRewardState(false);
                    }
                    // Runs right after the worker task is posted, so MainActivity opens without
                    // waiting for the ECPM poll.
                    gotoMainActivity();
                }

                private void runUploadEcpm() {
                    upLoadEcpm();
                }

                @Override
                public void onFailure() {
                    // The dialog is posted to the main thread because this callback's thread is
                    // not fixed by this class.
                    MainThreadPoster.runOnMain(() -> {
                        showLaunchFailDialog();
                    }, false);
                }

                private void showLaunchFailDialog() {
                    LaunchAppFailDialog failDialog = new LaunchAppFailDialog(LaunchActivity.this, () -> {
                        relaunchApp();
                    });
                    // The dialog is skipped when this activity is already finishing, since there
                    // would be no live screen to show it on.
                    if(!LaunchActivity.this.isFinishing()){
                        failDialog.show();
                    }
                }

                private void relaunchApp() {
                    AppUtils.relaunchApp(true);
                }
            });
        }
    }

    /**
     * Sends permission code 1 when `hasSelfPermissions` reports the listed permissions granted,
     * otherwise 2. The app initializer is told about the privacy agreement before activation
     * starts.
     */
    private void deviceActivate(ActivateCallback callback) {
        int permission = 1;
        if (!PermissionUtils.hasSelfPermissions((Context) this, new String[]{})) {
            permission = 2;
        }
        LogUtils.info(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + (permission == 1 ?
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                        : StringDecoder.decode(new byte[]{}, new byte[]{}))
        );

        AppInitializer appInitializer = VipgiftApplication.vipgiftApplication.getApplicationProxy();
        if (appInitializer != null) {
            appInitializer.onPrivacyAgreed();
        }
        
        AdSdk.activateDevice(permission, new com.telmeno.core.deviceActivate.DeviceActivateCallback() {

            @Override
            public void onResult(DeviceActivateBean bean) {
                // Only code 200 counts as success. Channel, nature flag and attribution count are
                // saved even when `callback` is null, and they are saved before `onSuccess` runs.
                if (bean.code == 200) {
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + (bean.isNature()) + StringDecoder.decode(new byte[]{}, new byte[]{}) + (bean.activityChannel) + StringDecoder.decode(new byte[]{}, new byte[]{}) + (bean.attributionCount));

                    ServiceRouter.getInstance().getAccountService().setActivityChannel(bean.activityChannel);

                    // 保存渠道号，是否自然量，激活次数
                    AppPrefs.getInstance().setLaunchFlag(bean.isNature());
                    AppPrefs.getInstance().setLaunchCount(bean.attributionCount);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            }
        });

        // The nature state is read from `DeviceActivator` as soon as `activateDevice` returns, not
        // from this activation's `bean`.
        if (isNatureChannel()) {
            AdPrefetcher.getInstance().prefetch();
        }
    }

    /**
     * Polls the secondary store for an ECPM string every 50 ms, up to 100 tries, blocking the
     * calling thread. It then takes one of three paths: an empty result sets the flag and cancels
     * the ad; a result equal to the decoded marker sets the flag and reports `onAdResult(false,
     * false)`; any other value loads the ad with it and reports `onAdResult(true, false)`.
     */
    private void upLoadEcpm() {
        String ecpm;
        SpStore preference = SpStore.getSecondary(SystemHelper.getApplication());
        ecpm = preference.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        int times = 0;
        while (TextUtils.isEmpty(ecpm) && (times < 100)) {
            try {
                Thread.sleep(50);
                ecpm = preference.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + times + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
                times++;
            } catch (Exception e) {
                e.printStackTrace();
                preference.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                preference.commit2();
                RewardAdManager.getInstance().onAdResult(false, false);
            }
        }

        // Example: after 100 empty reads `isBroadAd` is true, so the flag is written and
        // `cancelAd` runs. A value such as "12.5" instead goes to `loadAd` and then
        // `onAdResult(true, false)`.
        boolean isBroadAd = TextUtils.isEmpty(ecpm);
        boolean isNullAd = ecpm.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (isBroadAd || isNullAd) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            preference.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            preference.commit2();
        } else {
            RewardAdManager.getInstance().loadAd(ecpm);
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
        }

        if (isBroadAd) {
            RewardAdManager.getInstance().cancelAd();
        } else {
            RewardAdManager.getInstance().onAdResult(!isNullAd, false);
        }
    }

    /**
     * Reads the nature flag live from the `DeviceActivator` singleton, not the copy saved in
     * `AppPrefs`.
     */
    private boolean isNatureChannel() {
        return com.telmeno.core.deviceActivate.DeviceActivator.getInstance().isNature();
    }

    @Override
    public void finish() {
        super.finish();
        // Disables the exit animation for every finish, including the early one in `onCreate` and
        // the one after opening MainActivity.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PERMISSTION && resultCode == Activity.RESULT_OK) {
            handleActivityResult();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The error report is sent after `super.onBackPressed()`, which by default finishes the
        // activity.
        StatisticsReporter.reportError(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
