/*
 * Tests CommonWebViewActivity's JavaScript bridge and how it recovers a lost renderer.
 * LoopbackWebView loads the page from a WebTestHost server. open builds the activity with the page
 * URL in KEY_URL and stops the server once setup returns. setActionButtons calls the bridge
 * registered as "_dsbridge" by reflection, as the page's script would. The tests check the action
 * button, the more menu after two calls, and the web view being replaced when its renderer is
 * gone.
 */
package com.telmeno.core.adcore.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.widget.TextView;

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
    /**
     * Filled by the server during the page load in open.
     */
    private final List<String> requests = new ArrayList<>();

    private CommonWebViewActivity open() throws Exception {
        HttpServer server = WebTestHost.serve(0, requests);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra(CommonWebViewActivity.KEY_URL, "http://127.0.0.1:" + server.getAddress().getPort() + "/page");
        CommonWebViewActivity activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        // LoopbackWebView fetches the page during setup, so the request is already recorded when
        // the server stops.
        server.stop(0);
        return activity;
    }

    // the page calls the bridge as DSBridge's script does: _dsbridge.call(method, argsJson)
    private static void setActionButtons(CommonWebViewActivity activity, String buttons) throws Exception {
        // ShadowWebView returns the object the activity added under that interface name.
        Object bridge = shadowOf(activity.getBaseWebView()).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        // setAccessible lets the reflective call work even when the interface class is not public.
        call.setAccessible(true);
        call.invoke(bridge, "setActionButtons", buttons);
    }

    @Test
    public void actionBarButtonSetByThePageRunsItsScript() throws Exception {
        CommonWebViewActivity activity = open();
        // Opening the activity loads the page exactly once.
        assertEquals(1, requests.size());

        // One button of type 1, labelled Share, with the script share().
        setActionButtons(activity, "{\"buttons\":[{\"type\":1,\"src\":\"Share\",\"javascript\":\"share()\"}]}");
        ViewGroup buttons = activity.findViewById(R.id.web_action_buttons);
        assertEquals(1, buttons.getChildCount());
        buttons.getChildAt(0).performClick();
        ShadowWebView webView = shadowOf(activity.getBaseWebView());
        // Clicking the button evaluates its javascript string in the web view unchanged.
        assertEquals("share()", webView.getLastEvaluatedJavascript());
    }

    @Test
    public void theMoreMenuListsTheButtonsThePageSetLast() throws Exception {
        CommonWebViewActivity activity = open();
        setActionButtons(activity, "{\"moreType\":true,\"buttons\":[{\"type\":1,\"src\":\"Old\"},{\"type\":1,\"src\":\"Old2\"}]}");
        // The second call replaces the first one's buttons rather than adding to them.
        setActionButtons(activity, "{\"moreType\":true,\"buttons\":[{\"type\":1,\"src\":\"New\",\"javascript\":\"fresh()\"}]}");

        ViewGroup buttons = activity.findViewById(R.id.web_action_buttons);
        // With moreType set, the bar's first child opens a popup menu listing the buttons.
        buttons.getChildAt(0).performClick();
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Only the last call's single button is listed: one entry, not three.
        assertEquals(1, menu.getChildCount());
        assertEquals("New", ((TextView) menu.getChildAt(0).findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void aRendererTheSystemKilledIsReplacedWithANewWebView() throws Exception {
        CommonWebViewActivity activity = open();
        WebView killed = activity.getBaseWebView();
        // The client is called directly with a detail reporting no crash and priority 0.
        boolean handled = shadowOf(killed).getWebViewClient().onRenderProcessGone(killed, new RenderProcessGoneDetail() {
            @Override
            public boolean didCrash() {
                return false;
            }

            @Override
            public int rendererPriorityAtExit() {
                return 0;
            }
        });
        // Returning true shows the client handled the loss itself.
        assertTrue(handled);
        // The activity now holds a different web view than the one whose renderer was lost.
        assertNotSame(killed, activity.getBaseWebView());
    }
}
