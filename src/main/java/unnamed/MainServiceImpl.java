/*
 * Implements the main-module service by handing network calls to the NetRequestSender2 singleton,
 * UI to dialog classes, and activity-stack queries to ActivityUtils. Two flows save server data.
 * loadVipInfoWithCallback fetches the VIP payload and writes its config strings to the secondary
 * SpStore and its launch count and timeout to AppPrefs. syncVipInfo fetches the scene-ad payload,
 * sets NatureChannelJudge and writes flags, rate and ad id to the same store. Each flow queues its
 * writes and flushes them with one commit2 at the end, and callbacks passed to the VIP flow only
 * ever run through MainThreadPoster.runOnMain.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.scenead.NatureChannelJudge;
import com.syvetor.business.utils.SystemHelper;
import com.syvetor.business.utils.AppPrefs;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SpStore;
import com.syvetor.main.MainActivity;
import com.syvetor.main.debug.DebugItem;
import com.syvetor.main.debug.DebugMenuLauncher;
import com.syvetor.main.dialog.NoNetworkDialog;
import com.syvetor.main.dialog.PasswordDialog;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;

import org.json.JSONObject;

public class MainServiceImpl implements IMainService {

    @Override
    public void init(Context context) {
    }

    @Override
    public View getDebugView(Context context) {
        // Builds a new DebugItem on every call, so callers must not expect the same view instance
        // back.
        return new DebugItem(context);
    }

    @Override
    public void requestConfig(UserProfile userProfile) {
        // The success listener ignores the response and errors are only logged, so this request is
        // fire-and-forget; exceptions thrown while building it are caught here rather than
        // reaching the caller.
        try {
            NetRequestSender2.getInstance().postWithExtra(userProfile, response -> {
            }, error -> LogUtils.log(error.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void postRequest(UserProfile userProfile, com.android.volley.Response.Listener<JSONObject> listener,
                            com.android.volley.Response.ErrorListener errorListener) throws Exception {
        // Unlike requestConfig, this and the next few delegating methods let request-building
        // exceptions propagate to the caller, who also owns both listeners.
        NetRequestSender2.getInstance().postUserProfile(userProfile, listener, errorListener);
    }

    @Override
    public void requestAlipayAuth(AlipayAuthBean alipayAuthBean, com.android.volley.Response.Listener<JSONObject> listener,
                                  com.android.volley.Response.ErrorListener errorListener) throws Exception {
        NetRequestSender2.getInstance().postAlipayBind(alipayAuthBean, listener, errorListener);
    }

    @Override
    public void requestVipGift(com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener)  throws Exception {
        NetRequestSender2.getInstance().postSigned(listener, errorListener);
    }

    @Override
    public void loadVipInfo() {
        // A null callback is valid because every use of the callback in the VIP flow is
        // null-checked first.
        loadVipInfoWithCallback(null);
    }

    @Override
    public void loadVipInfoWithCallback(VipCallback callback) {
        String token = ServiceRouter.getInstance().getAccountService().getToken();

        // With no token or an expired date, the fetch is not sent now: a callback is registered on
        // the account service, and the fetch starts only when that service reports success. An
        // empty token with a valid date still takes this path.
        if (TextUtils.isEmpty(token) || AppPrefs.getInstance().isDateExpired()) {
            ServiceRouter.getInstance().getAccountService().setCallback(new UserInfoCallback() {

                @Override
                public void onSuccess(UserAccountInfo info) {
                    // Runs fetchVipInfo on whatever thread the account service calls back on; this
                    // is fine because the request is asynchronous and fetchVipInfo posts its own
                    // results to the main thread.
                    fetchVipInfo(callback);
                }

                @Override
                public void onFailure(String msg) {
                    if (null != callback) {
                        MainThreadPoster.runOnMain(() -> callback.onFailure(msg), false);
                    }
                }
            });
        } else {
            fetchVipInfo(callback);
        }
    }

    @Override
    public void syncVipInfo() {
        // Delegates to fetchSceneAd and exposes no result or callback to the caller.
        fetchSceneAd();
    }

    private void fetchVipInfo(VipCallback callback) {
        try {
            NetRequestSender2.getInstance().postWithSession(response -> {
                // JSON.parseObject maps the chosen field onto VipInfo. A missing field or an
                // unparseable value leads to the failure branch below whenever vipInfo or its
                // primaryConfig is null.
                VipInfo vipInfo = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), VipInfo.class);

                // Only primaryConfig is checked, so backupConfig, vipConfig, displayConfig and
                // adConfig may be null when they are written to the store.
                if (null != vipInfo && null != vipInfo.primaryConfig) {
                    Context application = SystemHelper.getApplication();

                    final SpStore store = SpStore.getSecondary(application);
                    store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), vipInfo.primaryConfig);
                    store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), vipInfo.backupConfig);
                    store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), vipInfo.vipConfig);
                    store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), vipInfo.displayConfig);
                    store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), vipInfo.adConfig);
                    // All five puts above are flushed together here, before the AppPrefs updates
                    // and before the callback is posted.
                    store.commit2();
                    AppPrefs.getInstance().setLaunchCount(vipInfo.launchCount);
                    AppPrefs.getInstance().setTimeout(vipInfo.timeout);
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + vipInfo.launchCount);
                    if (null != callback) {
                        MainThreadPoster.runOnMain(() -> callback.onSuccess(vipInfo), false);
                    }
                } else {
                    if (null != callback) {
                        MainThreadPoster.runOnMain(() -> callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{})), false);
                    }
                }
            }, error -> {
                if (null != callback) {
                    // Passes the Volley error's message through unchanged, so onFailure may
                    // receive null.
                    MainThreadPoster.runOnMain(() -> callback.onFailure(error.getMessage()), false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // This catch covers failures while building the request, which are separate from
            // Volley errors; the caller still gets exactly one onFailure.
            if (null != callback) {
                MainThreadPoster.runOnMain(() -> callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{})), false);
            }
        }
    }

    private void fetchSceneAd() {
        try {
            NetRequestSender2.getInstance().postPlain(response -> {
                // These start as null so that the checks below can tell whether the scene-ad
                // object was present at all.
                Boolean adNature = null;
                Boolean pullNature = null;
                Long rate = null;
                String adId = "";
                JSONObject sceneAdObj = response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (null != sceneAdObj) {
                    // optBoolean and optLong return false and 0 for missing keys, so once the
                    // object exists adNature and pullNature are never null and a missing rate
                    // reads as 0.
                    adNature = sceneAdObj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    pullNature = sceneAdObj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    rate = sceneAdObj.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adId = sceneAdObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                Context application = SystemHelper.getApplication();

                final SpStore store = SpStore.getSecondary(application);
                // 如果服务器返回了场景广告属性，就按服务器的来
                if (adNature != null) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + adNature);
                    NatureChannelJudge.setNature(adNature);
                    store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), adNature);
                } else {
                    // Reached only when the response has no scene-ad object. In that case the
                    // nature is forced to false but the stored flag is left unchanged.
                    NatureChannelJudge.setNature(false);
                }
                if (null != pullNature) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + pullNature);
                    store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), pullNature);
                }
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + rate);
                // A rate of 0, which a missing key also yields, is treated as absent and the fixed
                // fallback string is written instead; for example, a rate of 30 is stored as "30".
                if (null != rate && rate != 0) {
                    store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), Long.toString(rate));
                } else {
                    store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                // optString yields an empty string for a missing key, so responses without an ad
                // id skip both the first-time setup and the ad id write.
                if (!TextUtils.isEmpty(adId)) {
                    // 仅在尚未保存过时间时写入
                    String process = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    if (TextUtils.isEmpty(process)) {
                        String first_time;
                        int enlargeType;
                        // If AppPrefs already holds prefs, the first time is backdated one day and
                        // the type is 2; otherwise it is today with type 1. For example, on 10
                        // March an existing install records 9 March.
                        if (AppPrefs.getInstance().hasPref()) {
                            first_time = DateUtils.formatDate(DateUtils.addDays(new Date(), -1));
                            enlargeType = 2;
                        } else {
                            first_time = DateUtils.formatDate(new Date());
                            enlargeType = 1;
                        }
                        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), first_time);
                        store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), enlargeType);
                        // The counter is reset to 0 only in this one-time setup. Later syncs with
                        // an ad id overwrite only the id below.
                        store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + first_time
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + enlargeType
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
                }
                // Commits every queued write, even when the response held no scene-ad object and
                // nothing was queued.
                store.commit2();
            }, error -> {
                // A Volley error only logs; unlike the exception path below, it leaves the nature
                // flag as it was.
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            });
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while building the request resets the nature to false, the same result as
            // a response with no scene-ad object.
            NatureChannelJudge.setNature(false);
        }
    }

    @Override
    public void showNoNetworkDialog(Context activity, RetryCallback callback) {
        NoNetworkDialog.showNoNetworkDialog(activity, callback);
    }

    @Override
    public void requestByString(String paramStr, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) throws Exception {
        NetRequestSender2.getInstance().postWithValue(paramStr, listener, errorListener);
    }

    @Override
    public void requestByType(int type) {
        try {
            NetRequestSender2.getInstance().postWithCode(type, response -> {
            }, error -> LogUtils.log(error.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void showPasswordDialog(Activity activity) {
        // The lambda given to PasswordDialog opens the debug menu on this activity; when it runs
        // depends on PasswordDialog.
        new PasswordDialog(activity, () -> DebugMenuLauncher.showDebugMenu(activity)).show();
    }

    @Override
    public void showPasswordDialogOnUi(Activity activity) {
        // Posting through MainThreadPoster lets callers on any thread show the dialog.
        MainThreadPoster.runOnMain(() -> showPasswordDialog(activity), false);
    }


    @Override
    public boolean isMainActivityInStack() {
       // Checks the whole activity stack, not just the top, so this is true even when another
       // activity covers MainActivity.
       return ActivityUtils.isActivityExistsInStack(MainActivity.class);
    }

    @Override
    public boolean isTopActivityMain() {
        Activity mainActivity = ActivityUtils.getTopActivity();
        // ActivityUtils can report no top activity, for example before any activity is started,
        // and that counts as not main.
        if (null == mainActivity) {
            return false;
        }
        Class<?> mainClass = mainActivity.getClass();
        // Exact class equality means a subclass of MainActivity on top returns false.
        return MainActivity.class.equals(mainClass);
    }
}
