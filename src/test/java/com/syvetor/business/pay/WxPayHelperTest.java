/*
 * Checks how WxPayHelper turns pay responses into result pairs and how a pay request ends, using
 * Robolectric's shadowed package manager to control whether the WeChat client is installed. codeOf
 * builds a PayResp with only errCode set and reads the first element of the pair from toPayResult.
 * replyAsWeChat sends a response back through the SDK's own message channel, then creates
 * whichever activity the resulting intent resolves to, so the reply reaches this app's real entry
 * activity rather than a handler called directly. Callback results are caught in one-element
 * arrays because a lambda may only write into effectively final locals.
 */
package com.syvetor.business.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Pair;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WxPayHelperTest {

    /**
     * Only the integer half of the pair is compared; the message string is ignored.
     */
    private static int codeOf(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return WxPayHelper.toPayResult(resp).first;
    }

    /** Sends a reply to this app the way WeChat does, to the activity it resolves to. */
    private static void replyAsWeChat(BaseResp resp) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // Under Robolectric the started activity is only recorded, not launched, so the next two
        // lines fetch that intent and resolve it against this app's manifest.
        MMessageActV2.send(app, args);
        Intent reply = shadowOf(app).getNextStartedActivity();
        ResolveInfo entry = app.getPackageManager().resolveActivity(reply, 0);
        // Fails here when no activity in the app matches the reply intent.
        assertNotNull(entry);
        // setup() runs create, start and resume, so the entry activity receives the reply intent
        // during its creation.
        Robolectric.buildActivity(Class.forName(entry.activityInfo.name).asSubclass(Activity.class), reply).setup();
    }

    @Test
    public void eachPayResponseCodeMapsToItsResult() {
        // Mapping checked: 0 gives 0, -2 (ERR_USER_CANCEL, as the last test uses) gives 1, -1
        // gives 2 and -5 gives 3; no other codes are covered.
        assertEquals(0, codeOf(0));
        assertEquals(1, codeOf(-2));
        assertEquals(2, codeOf(-1));
        assertEquals(3, codeOf(-5));
    }

    @Test
    public void withoutTheWeChatAppThePayAnswersNotPaid() {
        // Nothing is installed in the shadow package manager, so the helper finds no client.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Pair<Integer, String>[] result = new Pair[1];
        WxPayHelper.pay(activity, new AppWXPayBean(), r -> result[0] = r);
        // The callback has already run when pay returns; if it had not, result[0] would be null
        // and this line would throw NullPointerException instead of failing the assertion.
        assertEquals(3, (int) result[0].first);
    }

    // WeChat answers at <application id>.wxapi.WXEntryActivity; a sign-in reply is no pay result
    @Test
    public void weChatsPayReplyReachesThePayCallback() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.applicationInfo.metaData = new Bundle();
        // The metadata makes the fake package report an SDK version that supports pay, plus a pay
        // entry class name, which the SDK reads from the installed package.
        weChat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", Build.PAY_SUPPORTED_SDK_INT);
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "PayEntry");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        AppWXPayBean bean = new AppWXPayBean();
        // All seven order fields share one non-empty value; no assertion reads them.
        bean.appId = bean.partnerId = bean.prepayId = bean.packageStr = bean.nonceStr = bean.timestamp = bean.sign = "1";
        Pair<Integer, String>[] result = new Pair[1];
        WxPayHelper.pay(Robolectric.buildActivity(Activity.class).setup().get(), bean, r -> result[0] = r);
        // Still null: with a client present, the helper waits for a reply instead of answering at
        // once as in the test above.
        assertNull(result[0]);

        // A sign-in response travels through the same entry activity but must leave the pay
        // callback untouched.
        replyAsWeChat(new SendAuth.Resp());
        assertNull(result[0]);
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        replyAsWeChat(cancelled);
        // A cancelled pay arrives as 1, matching the mapping checked by codeOf.
        assertEquals(1, (int) result[0].first);
    }
}
