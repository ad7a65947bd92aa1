package com.telmeno.core.adcore.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.syvetor.web.LoopbackWebView;
import com.syvetor.web.WebTestHost;
import com.telmeno.core.R;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LoopbackWebView.class)
public class CommonWebViewActivityTest {

    @Test
    public void actionBarButtonSetByThePageRunsItsScript() throws Exception {
        List<String> requests = new ArrayList<>();
        HttpServer server = WebTestHost.serve(0, requests);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra(CommonWebViewActivity.KEY_URL, "http://127.0.0.1:" + server.getAddress().getPort() + "/page");
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        server.stop(0);
        assertEquals(1, requests.size());

        // the page calls the bridge as DSBridge's script does: _dsbridge.call(method, argsJson)
        ShadowWebView webView = shadowOf(activity.getBaseWebView());
        Object bridge = webView.getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        call.invoke(bridge, "setActionButtons", "{\"buttons\":[{\"type\":1,\"src\":\"Share\",\"javascript\":\"share()\"}]}");

        ViewGroup buttons = activity.findViewById(R.id.web_action_buttons);
        assertEquals(1, buttons.getChildCount());
        buttons.getChildAt(0).performClick();
        assertEquals("share()", webView.getLastEvaluatedJavascript());
    }
}
