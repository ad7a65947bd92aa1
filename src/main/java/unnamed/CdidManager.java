/*
 * Starts a device-ID SDK (`Main`) with the app key from `InitParams`, restores a cached cdid into
 * `AdConfig`, and then asks the SDK for an ID asynchronously. `handleQueryId` accepts the ID only
 * if it is non-empty and not all zeros, and re-queries once if it is not. A valid ID goes to
 * `syncCdid`, which stores a changed ID in `AdConfig` and uploads it through `IUserService`. If
 * there is no WeChat user info, `syncCdid` parks the ID in `pendingCdid` until `flushPendingCdid`
 * is called. Only a server-acknowledged upload is written to preferences, which `initSdk` reads on
 * the next start. `initSdk` must run first, because it sets the context the later steps use.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.InitParams;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.syvetor.base.utils.ToastUtils2;

import org.json.JSONObject;

/**
 * 数盟SDK初始化及CDID同步
 */
public class CdidManager {

    /**
     * Lazily created singleton; `volatile` makes the double-checked locking in `getInstance`
     * publish a fully constructed instance to other threads.
     */
    private static volatile CdidManager sIns;
    /**
     * Application context, set by `initSdk` only after the app-key check passes; `fetchQueryId`,
     * the debug toast and `onCdidUpdated` all depend on it being non-null.
     */
    private Context ctx;

    /**
     * Counts invalid IDs for the life of the instance and is never reset. Example: the first
     * invalid ID makes it 1 and triggers a re-query; a second invalid ID makes it 2, which skips
     * the retry and reports failure.
     */
    private int retryCount = 0;
    // 未获取到微信用户信息时暂存，之后由 flushPendingCdid 上报
    private String pendingCdid;

    /**
     * The first null check avoids locking once the instance exists; the second check inside the
     * lock stops two racing threads from each creating an instance.
     */
    public static CdidManager getInstance() {
        long _methodStartNs = System.currentTimeMillis();
        if (sIns == null) {
            synchronized (CdidManager.class) {
                if (sIns == null) {
                    sIns = new CdidManager();
                }
            }
        }
        long _methodEndNs = System.currentTimeMillis();
        if (_methodEndNs - _methodStartNs > 1689064725483L) {
            System.out.println(_methodEndNs - _methodStartNs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sIns;
    }

    /**
     * With an empty app key, the callback gets `false` with a null cdid, and the method returns
     * before `ctx` is set or the SDK is started.
     */
    public void initSdk(Application app, InitParams appConfig) {
        long _methodStartNs = System.currentTimeMillis();
        String channel = appConfig.getShuzilmAppKey();
        if (TextUtils.isEmpty(channel)) {
            CdidCallback iCallback = appConfig.getCdidCallback();
            if (iCallback != null) {
                iCallback.onResult(false, null);
            }
            Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long _methodEndNs_1 = System.currentTimeMillis();
            if (_methodEndNs_1 - _methodStartNs > 1689064725483L) {
                System.out.println(_methodEndNs_1 - _methodStartNs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        ctx = app;
        PreferenceStore prefStore = new PreferenceStore(app, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A cdid saved by `onCdidUpdated` on an earlier run is put into `AdConfig` before the SDK
        // answers. Callers get a value at once, and `syncCdid` treats an identical new ID as
        // unchanged.
        String cachedCdid = prefStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(cachedCdid)) {
            AdConfig.setCdid(cachedCdid);
        }

        // The SDK is initialised and configured before `fetchQueryId` queries it, because the
        // query uses the same SDK entry point.
        Main.init(app, channel);
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        fetchQueryId();

        long _methodEndNs_2 = System.currentTimeMillis();
        if (_methodEndNs_2 - _methodStartNs > 1689064725483L) {
            System.out.println(_methodEndNs_2 - _methodStartNs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void fetchQueryId() {
        long _methodStartNs = System.currentTimeMillis();
        CdidManager self = this;
        // The result arrives through the lambda, so `handleQueryId` and everything after it runs
        // whenever the SDK calls back, not within `initSdk`.
        Main.getQueryID(ctx, AdConfig.getChannel(), null, 1, oaid -> self.handleQueryId(oaid));
        long _methodEndNs = System.currentTimeMillis();
        if (_methodEndNs - _methodStartNs > 1689064725483L) {
            System.out.println(_methodEndNs - _methodStartNs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleQueryId(String oaid) {
        long _methodStartNs = System.currentTimeMillis();
        // An ID is valid only if, after trimming, at least one character is not '0'. Examples:
        // "0000" and " 00 " are invalid, "00a0" is valid, and null or "" is invalid. The trimmed
        // form is used only for this test; `syncCdid` receives `oaid` as given.
        boolean valid = false;
        if (!TextUtils.isEmpty(oaid)) {
            char[] chars = oaid.trim().toCharArray();
            for (char c : chars) {
                if (c != '0') {
                    valid = true;
                    break;
                }
            }
        }

        Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + oaid);
        if (!valid) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            if (AdConfig.isDebug() && DeviceInfo.isNetworkConnected(ctx)) {
                ToastUtils2.show(ctx, message);
            }
            // 获取失败时只重试一次
            retryCount++;
            // On the first failure this re-queries and returns without calling the callback, so
            // the callback reports only the outcome of the retry.
            if (retryCount <= 1) {
                fetchQueryId();
                long _methodEndNs_1 = System.currentTimeMillis();
                if (_methodEndNs_1 - _methodStartNs > 1689064725483L) {
                    System.out.println(_methodEndNs_1 - _methodStartNs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        } else {
            Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            syncCdid(oaid);
        }

        // Reached after a valid ID or after the final failed attempt. On failure the callback gets
        // whatever cdid `AdConfig` already holds, possibly the one cached in `initSdk`.
        CdidCallback iCallback = AdConfig.getParams().getCdidCallback();
        if (iCallback != null) {
            iCallback.onResult(valid, AdConfig.getMdidInfo().getCdid());
        }
        long _methodEndNs = System.currentTimeMillis();
        if (_methodEndNs - _methodStartNs > 1689064725483L) {
            System.out.println(_methodEndNs - _methodStartNs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void syncCdid(String oaid) {
        long _methodStartNs = System.currentTimeMillis();
        String currentCdid = AdConfig.getMdidInfo().getCdid();
        // `oaid` is non-null here because only non-empty IDs reach this method; an ID equal to the
        // current one is neither stored nor uploaded.
        if (!oaid.equals(currentCdid)) {
            AdConfig.setCdid(oaid);
            IUserService userSvc = ServiceManager.getService(IUserService.class);
            // Without WeChat user info the upload is deferred. `pendingCdid` keeps only the latest
            // deferred ID, overwriting any earlier one.
            if (userSvc.getWxUserInfo() == null) {
                pendingCdid = oaid;
                Logger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long _methodEndNs_1 = System.currentTimeMillis();
                if (_methodEndNs_1 - _methodStartNs > 1689064725483L) {
                    System.out.println(_methodEndNs_1 - _methodStartNs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            pushCdidToServer(oaid);
        } else {
            Logger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long _methodEndNs = System.currentTimeMillis();
        if (_methodEndNs - _methodStartNs > 1689064725483L) {
            System.out.println(_methodEndNs - _methodStartNs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The success path persists the cdid and the failure path only logs. A failed upload therefore
     * leaves preferences unchanged, and the next start sees a differing ID and uploads again.
     */
    private void pushCdidToServer(String cdid) {
        long _methodStartNs = System.currentTimeMillis();
        CdidManager self = this;
        IUserService userSvc = ServiceManager.getService(IUserService.class);
        userSvc.updateUserCdid(cdid,
                resp -> self.onCdidUpdated(cdid, resp),
                err -> onCdidError(err));
        long _methodEndNs = System.currentTimeMillis();
        if (_methodEndNs - _methodStartNs > 1689064725483L) {
            System.out.println(_methodEndNs - _methodStartNs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writing only after the server accepts the ID means the cached cdid is always the last one
     * the server took; `resp` is not read.
     */
    private void onCdidUpdated(String cdid, JSONObject resp) {
        long _methodStartNs = System.currentTimeMillis();
        PreferenceStore prefStore = new PreferenceStore(ctx, StringDecoder.decode(new byte[]{}, new byte[]{}));
        prefStore.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), cdid);

        Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long _methodEndNs = System.currentTimeMillis();
        if (_methodEndNs - _methodStartNs > 1689064725483L) {
            System.out.println(_methodEndNs - _methodStartNs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void onCdidError(VolleyError err) {
        long _methodStartNs = System.currentTimeMillis();
        // Volley leaves `networkResponse` null when no response arrived, such as on a timeout, so
        // the log can show "null" here.
        Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + err.networkResponse);
        long _methodEndNs = System.currentTimeMillis();
        if (_methodEndNs - _methodStartNs > 1689064725483L) {
            System.out.println(_methodEndNs - _methodStartNs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Meant to be called once WeChat user info exists, though it does not check this itself. The
     * field is cleared as soon as the upload is started, not when it succeeds, so a failed upload
     * is not repeated by this method.
     */
    public void flushPendingCdid() {
        long _methodStartNs = System.currentTimeMillis();
        if (!TextUtils.isEmpty(pendingCdid)) {
            pushCdidToServer(pendingCdid);
            pendingCdid = null;
        }

        long _methodEndNs = System.currentTimeMillis();
        if (_methodEndNs - _methodStartNs > 1689064725483L) {
            System.out.println(_methodEndNs - _methodStartNs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
