package com.syvetor.business.pay;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.Pair;

import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WxPayHelperTest {

    private static int codeOf(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return WxPayHelper.toPayResult(resp).first;
    }

    @Test
    public void eachPayResponseCodeMapsToItsResult() {
        assertEquals(0, codeOf(0));
        assertEquals(1, codeOf(-2));
        assertEquals(2, codeOf(-1));
        assertEquals(3, codeOf(-5));
    }

    @Test
    public void withoutTheWeChatAppThePayAnswersNotPaid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Pair<Integer, String>[] result = new Pair[1];
        WxPayHelper.pay(activity, new AppWXPayBean(), r -> result[0] = r);
        assertEquals(3, (int) result[0].first);
    }
}
