/*
 * Collects app, account and network state into one panel of read-only items and returns it as a
 * single DebugModel. buildDebugModel reads each value once, wraps it with its label in createItem,
 * and appends the items in a fixed sequence. Because createItem captures plain strings, the panel
 * shows a snapshot taken when the model is built; reopening the menu calls buildDebugModel again
 * to refresh it. Missing token, user id and OAID are replaced by fallbacks before the items are
 * built.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.utils.AppPrefs;
import com.syvetor.business.utils.DeviceFeatureChecker;
import unnamed.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.business.utils.SystemHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.MdidInfo;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;

import unnamed.AppConfig;
import unnamed.ChannelUtil;
import unnamed.ServiceRouter;
import unnamed.UserAccountInfo;

class AppInfoDebugMenu {

    static DebugModel buildDebugModel(Activity activity) {
        // Channel is resolved against the application context, not the passed activity.
        DebugModelItem channelItem = createItem(
                ChannelUtil.getChannel(SystemHelper.getApplication()),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // An empty or null token is replaced by a decoded placeholder, so the item always has
        // text; getAccountToken is read twice, once for the test and once for the value.
        DebugModelItem tokenItem = createItem(
                TextUtils.isEmpty(NetRequestParams.getAccountToken()) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : NetRequestParams.getAccountToken()
                , StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The decoded default stays in place whenever the account service has no user info or the
        // user id is null; only a non-null id replaces it.
        String defaultId = StringDecoder.decode(new byte[]{}, new byte[]{});
        UserAccountInfo accountInfo =
                ServiceRouter.getInstance().getAccountService().getUserInfo();
        if (accountInfo != null && accountInfo.userId != null) {
            defaultId = accountInfo.userId;
        }
        DebugModelItem userIdItem = createItem(defaultId, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The label, not the value, reports whether the request device ID matches the Android ID:
        // equal IDs swap in the second decoded title, otherwise the first is kept.
        String title = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (DeviceUtils.getAndroidId(SystemHelper.getApplication()).equals(NetRequestParams.getDeviceId(SystemHelper.getApplication()))) {
            title = StringDecoder.decode(new byte[]{},
                    new byte[]{});
        }
        DebugModelItem deviceIdItem = createItem(NetRequestParams.getDeviceId(SystemHelper.getApplication()), title);

        // The stored retry count is turned into text with String.valueOf, so a count of 3 shows as
        // "3".
        DebugModelItem retryCountItem = createItem(String.valueOf(AppPrefs.getInstance().getRetryCount()),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        Context context = SystemHelper.getApplication();
        // Version code is looked up for this app's own package name through AppUtils2.
        DebugModelItem versionItem = createItem(String.valueOf(AppUtils2.getVersionCode(context, context.getPackageName()))
                , StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Passing true to NetworkUtils.getIPAddress asks for an IPv4 address rather than IPv6.
        DebugModelItem ipItem = createItem(NetworkUtils.getIPAddress(true), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Starts empty so the item shows blank text instead of null when the ad SDK has no MDID
        // info or no OAID yet.
        String oaid = "";
        MdidInfo mdidInfo = com.telmeno.core.adcore.core.AdSdk.getMdidInfo();
        if (mdidInfo != null && mdidInfo.getOaid() != null) {
            oaid = mdidInfo.getOaid();
        }
        DebugModelItem oaidItem = createItem(oaid, StringDecoder.decode(new byte[]{}, new byte[]{}));

        DebugModelItem prefetchItem = createItem(ServiceRouter.getInstance().getAccountService().getPrefetchInfo(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        DebugModelItem buildTagItem = createItem(AppConfig.buildTag,
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Whatever buildParams returns for this context is serialized by Gson into one JSON
        // string, shown as a single item.
        String params = GsonUtils.toJson(NetRequestParams.buildParams(context));
        DebugModelItem netRequestParamsItem = createItem(params,
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The feature check picks one of two decoded words, so the item shows a fixed label for
        // each outcome rather than the raw boolean.
        String daoLiuFlag = DeviceFeatureChecker.isFeatureEnabled() ?
                StringDecoder.decode(new byte[]{84, -96, -122, 41, -17}, new byte[]{}) :
                StringDecoder.decode(new byte[]{-92, -119, 115, 6, 26}, new byte[]{});
        DebugModelItem daoLiuItem = createItem(daoLiuFlag,
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Items are appended in a different sequence from the one they were built in: build tag
        // and feature flag first, the request-params JSON last.
        return DebugModel.newDebugModel(SystemHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(buildTagItem).appendItem(daoLiuItem).appendItem(channelItem).
                appendItem(prefetchItem).appendItem(retryCountItem).appendItem(versionItem)
                .appendItem(tokenItem).appendItem(userIdItem).appendItem(deviceIdItem).appendItem(oaidItem).appendItem(ipItem).appendItem(netRequestParamsItem);
    }

    // Builds a read-only debug item showing the given value under the given title
    private static DebugModelItem createItem(String value, String title) {
        // The value and title are captured when the item is built, so every later call to
        // defaultValue returns that same string even if the source state has changed since.
        return new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                return value;
            }

            @Override
            public String showTitle() {
                return title;
            }
        });
    }
}
