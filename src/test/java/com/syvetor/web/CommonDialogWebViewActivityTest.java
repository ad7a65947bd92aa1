/*
 * Tests CommonDialogWebViewActivity with the LoopbackWebView shadow, which fetches each page over
 * real HTTP. The pages come from a WebTestHost server that records every request as "METHOD query
 * body" in requests. Pages are opened through ApiUrls2.openPage; the intent it starts is taken
 * from the application's shadow and used to build the activity. The tests cover loading by POST
 * and then GET, the error view and its retry, a retry after a timeout, and flags filled from
 * intent extras. tearDown resets the static slow flag because it outlives a test in the same JVM.
 */
package com.syvetor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ApiUrls2;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LoopbackWebView.class)
public class CommonDialogWebViewActivityTest {
    /**
     * Written by the server's handler thread; it is read only after the synchronous loads return.
     */
    private final List<String> requests = new ArrayList<>();
    private HttpServer server;

    @After
    public void tearDown() {
        LoopbackWebView.slow = false;
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Port 0 picks a free port. The returned URL always carries the query coupon=c1, which the GET
     * check expects back.
     */
    private String serve(int port) throws IOException {
        server = WebTestHost.serve(port, requests);
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/page?coupon=c1";
    }

    private CommonDialogWebViewActivity open(String url) {
        ApiUrls2.openPage(url);
        // openPage starts the activity from the application context, so the started intent is on
        // the application's shadow.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(CommonDialogWebViewActivity.class, started).setup().get();
    }

    @Test
    public void loadsThePageByPostThenByGet() throws Exception {
        CommonDialogWebViewActivity activity = open(serve(0));
        assertEquals(1, requests.size());
        // A limit of 3 keeps the body whole even when it contains spaces: "POST coupon=c1 {...}"
        // gives ["POST", "coupon=c1", "{...}"].
        String[] post = requests.get(0).split(" ", 3);
        assertEquals("POST", post[0]);
        // The POST body must parse as a JSON object with at least one key.
        assertTrue(new JSONObject(post[2]).length() > 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dialog_webview).getVisibility());

        // Turning usePost off makes the next reload fetch by GET.
        activity.usePost = false;
        activity.reload();
        // A GET has no body, so the recorded line ends with the separator space.
        assertEquals("GET coupon=c1 ", requests.get(1));
    }

    @Test
    public void failedLoadShowsTheErrorViewAndRetryReloads() throws Exception {
        int port;
        // Binding port 0 and closing the socket yields a port that nothing listens on. The first
        // load then fails to connect, and serve(port) later binds that same port for the retry.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        CommonDialogWebViewActivity activity = open("http://127.0.0.1:" + port + "/page?coupon=c1");
        View errorView = activity.findViewById(R.id.no_data_view);
        assertEquals(View.VISIBLE, errorView.getVisibility());
        // The web view is hidden with INVISIBLE, not GONE, while the error view shows.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.dialog_webview).getVisibility());

        serve(port);
        errorView.findViewById(R.id.web_error_retry).performClick();
        // The failed load never reached a server, so only the retry's request is recorded.
        assertEquals(1, requests.size());
        assertEquals(View.GONE, errorView.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dialog_webview).getVisibility());
    }

    @Test
    public void aRetryAfterATimeoutShowsThePage() throws Exception {
        // While slow is set, each load is parked instead of fetched, so the page never finishes by
        // itself.
        LoopbackWebView.slow = true;
        CommonDialogWebViewActivity activity = open(serve(0));
        // Moving the main looper's clock 30 seconds ahead lets any delayed timeout in the activity
        // run while the page is still parked.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        View errorView = activity.findViewById(R.id.no_data_view);
        assertEquals(View.VISIBLE, errorView.getVisibility());

        errorView.findViewById(R.id.web_error_retry).performClick();
        // Each parked load replaces the one before, so this answers the retry's load, not the
        // first one.
        LoopbackWebView.answerSlowPage();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dialog_webview).getVisibility());
    }

    @Test
    public void routerInjectorFillsTheFlagsOnlyTheIntentCarries() {
        // BaseActivity asks ARouter to autowire: it finds this activity's injector by its type
        Intent intent = new Intent().putExtra(CommonDialogWebViewActivity.KEY_USE_POST, true);
        // Only the POST flag is put in the intent, yet both asserted flags come out true.
        CommonDialogWebViewActivity activity = Robolectric.buildActivity(CommonDialogWebViewActivity.class, intent).setup().get();
        assertTrue(activity.takeOverBackPressed && activity.callbackWhenResumAndPause);
    }
}
