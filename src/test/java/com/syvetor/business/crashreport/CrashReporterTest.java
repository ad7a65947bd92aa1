/*
 * Robolectric tests of CrashReporter's handling of a thread's uncaught exception. A preference
 * switches reports off and on; while on, a crash raises a notification whose intent opens
 * CrashReportDialog. Confirming in the dialog posts the report as a URL-encoded form to a local
 * HttpServer, whose handler queues each request's method, content type and body for the test to
 * check. tearDown stops the shared reporter and the server if one was started.
 */
package com.syvetor.business.crashreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.business.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {

    /**
     * Only the form test starts it, so tearDown stops it only when set.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        // The reporter is one shared instance, so it is stopped after each test.
        CrashReporter.getInstance().stop();
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Throws on a separate thread and joins it, so the exception goes uncaught there and is
     * handled before this returns.
     */
    private static void crashAThread() throws InterruptedException {
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("boom-42");
        });
        worker.start();
        worker.join();
    }

    @Test
    public void theCrashPreferenceStopsAndRestartsTheReports() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // the preference's key is hidden: it reads as ""
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("", false).commit();
        crashAThread();
        // With reports switched off, the crash leaves no notification.
        assertEquals(0, shadowOf(nm).size());

        // Switching the preference back on takes effect for the next crash without restarting the
        // reporter.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("", true).commit();
        crashAThread();
        assertEquals(1, shadowOf(nm).size());
    }

    @Test
    public void uncaughtExceptionIsNotifiedAndSentAsForm() throws Exception {
        // Capacity one, as the test expects a single report request.
        BlockingQueue<String[]> posts = new ArrayBlockingQueue<>(1);
        // Port 0 binds any free port; the root context receives every path, including /crash.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            posts.add(new String[]{exchange.getRequestMethod(),
                    exchange.getRequestHeaders().getFirst("Content-Type"), body.toString("UTF-8")});
            // Length -1 sends status 200 with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();

        Application app = RuntimeEnvironment.getApplication();
        // The port is known only after start, so the report address is built from the bound one.
        CrashReporter.getInstance().setReportUri(
                Uri.parse("http://127.0.0.1:" + server.getAddress().getPort() + "/crash"));

        crashAThread();

        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // The notification's content intent is replayed to start the dialog, as tapping the
        // notification would.
        Notification n = shadowOf(nm).getNotification(CrashReportConstants.NOTIFICATION_ID);
        ActivityController<CrashReportDialog> screen = Robolectric.buildActivity(CrashReportDialog.class,
                shadowOf(n.contentIntent).getSavedIntent()).setup();
        assertFalse(screen.get().isFinishing());
        // Opening the dialog has cleared the crash notification.
        assertEquals(0, shadowOf(nm).size());

        screen.get().findViewById(R.id.sure_report).performClick();
        // The send may finish after the click returns, so the queue is polled for up to ten
        // seconds.
        String[] post = posts.poll(10, TimeUnit.SECONDS);
        assertEquals("POST", post[0]);
        assertEquals("application/x-www-form-urlencoded", post[1]);
        // The form body is URL-encoded, so it is decoded before the exception line is searched
        // for.
        String form = URLDecoder.decode(post[2], "UTF-8");
        assertTrue(form.contains("IllegalStateException: boom-42"));
        // Confirming both sends the report and closes the dialog.
        assertTrue(screen.get().isFinishing());
    }
}
