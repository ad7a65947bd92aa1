/*
 * Robolectric tests of DownloadManager.enqueue, whose behaviour is set by the components added to
 * a DownloadTaskConfig: where the file is saved, progress and state callbacks, and notifications
 * leading to an install prompt. A local HttpServer serves a 100000-byte file and a 404 path. setUp
 * fills the bytes, starts the server and registers an AppDelegate with ServiceRouter; tearDown
 * stops the server. Downloads finish off the test thread, so waitFor idles the main looper until a
 * listener records a result, and the assertions then read the lists the listeners filled.
 */
package com.syvetor.business.download.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.OpenableColumns;


import com.sun.net.httpserver.HttpServer;
import com.syvetor.business.router.app.AppDelegate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import unnamed.DownloadListener;
import unnamed.DownloadManager;
import unnamed.DownloadRequest;
import unnamed.DownloadTaskConfig;
import unnamed.ServiceRouter;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * Static and refilled in each setUp with a repeating pattern, so a truncated or shifted file
     * would not match.
     */
    private static final byte[] APK = new byte[100_000];

    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < APK.length; i++) {
            // The cast keeps the low 8 bits: i = 9 gives 279, stored as 23.
            APK[i] = (byte) (i * 31);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.apk", exchange -> {
            // The full length is sent first; the last progress entry must show this same total.
            exchange.sendResponseHeaders(200, APK.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(APK);
            }
        });
        server.createContext("/missing.apk", exchange -> {
            // Length -1 sends no body; the error message must mention the 404 status.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        // A dynamic proxy implements AppDelegate by returning the Application from every call,
        // whatever the method.
        ServiceRouter.getInstance().setAppService((AppDelegate) Proxy.newProxyInstance(
                AppDelegate.class.getClassLoader(), new Class<?>[]{AppDelegate.class},
                (proxy, method, args) -> app));
    }

    @After
    public void tearDown() {
        // Zero delay stops the server without waiting for open exchanges to finish.
        server.stop(0);
    }

    /**
     * The port is bound only at start, so addresses are built from the running server.
     */
    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static DownloadRequest request(String url) {
        DownloadRequest request = new DownloadRequest();
        request.setSilent(false);
        request.setUrl(url);
        request.setFileName("game");
        return request;
    }

    /**
     * Idles the main looper up to 500 times with 10 ms sleeps, about five seconds, stopping once
     * the list has an entry; the final idle delivers callbacks posted after it filled.
     */
    private static void waitFor(List<?> events) throws InterruptedException {
        for (int i = 0; i < 500 && events.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The bridge's download with progress: progress up to the size, then the served bytes on disk
    @Test
    public void downloadReportsProgressAndFinishesWithServedFile() throws Exception {
        // Each entry is a pair of current and total bytes as reported.
        List<long[]> progress = new ArrayList<>();
        List<File> finished = new ArrayList<>();
        DownloadTaskConfig config = DownloadTaskConfig.getInstance();
        config.addComponent(new UpdateFileProvider("games"));
        config.addComponent(new DownloadStateCallback());
        config.addComponent(new ProgressDownloadCallback(new Recorder() {
            @Override
            public void onProgress(long current, long total) {
                progress.add(new long[]{current, total});
            }

            @Override
            public void onFinish(File file) {
                finished.add(file);
            }
        }));
        DownloadManager.getInstance().enqueue(request(url("/game.apk")), config);
        // enqueue returns before the file is done, so the test waits for the finish callback.
        waitFor(finished);

        assertEquals(1, finished.size());
        // The saved file must hold exactly the served bytes.
        assertArrayEquals(APK, Files.readAllBytes(finished.get(0).toPath()));
        // The test requires several updates but no more than 101, so for 100000 bytes progress
        // must not be reported for every read.
        assertTrue(progress.size() > 1 && progress.size() <= 101);
        // The last entry reports the whole size as both current and total.
        assertArrayEquals(new long[]{APK.length, APK.length}, progress.get(progress.size() - 1));
    }

    @Test
    public void failingDownloadReportsItsError() throws Exception {
        List<Throwable> errors = new ArrayList<>();
        DownloadTaskConfig config = DownloadTaskConfig.getInstance();
        config.addComponent(new UpdateFileProvider("games"));
        // Only onError is overridden; the Recorder's other callbacks do nothing.
        config.addComponent(new ProgressDownloadCallback(new Recorder() {
            @Override
            public void onError(Throwable throwable) {
                errors.add(throwable);
            }
        }));
        DownloadManager.getInstance().enqueue(request(url("/missing.apk")), config);
        waitFor(errors);

        assertEquals(1, errors.size());
        // The error message carries the HTTP status code.
        assertTrue(errors.get(0).getMessage().contains("404"));
    }

    // The apk download with its notifications: confirming the install prompt starts the install
    @Test
    public void installPromptConfirmStartsInstallOfDownloadedFile() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        List<File> finished = new ArrayList<>();
        DownloadTaskConfig config = DownloadTaskConfig.getInstance();
        config.addComponent(new ExternalCacheFileProvider());
        config.addComponent(new DownloadNotificationFactory());
        config.addComponent(new NotificationInstallCreator());
        // Records the finished file, so its name can be compared with the installer's uri.
        config.addComponent(new Recorder() {
            @Override
            public void onFinish(File file) {
                finished.add(file);
            }
        });
        DownloadManager.getInstance().enqueue(request(url("/game.apk")), config);
        waitFor(finished);

        // Once the file is done, exactly one notification is left, the install prompt.
        List<Notification> prompts = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, prompts.size());
        // Sending the prompt's content intent does what a tap on the notification does.
        prompts.get(0).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();

        // The install request is started as an activity on the application.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertNotNull(install);
        // The uri the installer is given resolves through the app's file provider to the download
        try (Cursor file = app.getContentResolver().query(install.getData(), null, null, null, null)) {
            // The provider's answer must have a row describing the file.
            assertTrue(file.moveToFirst());
            assertEquals(finished.get(0).getName(), file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            // The reported size must equal the 100000 served bytes.
            assertEquals(APK.length, file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    /**
     * Empty DownloadListener, so each test overrides only the callback it records.
     */
    private static class Recorder implements DownloadListener {
        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(long current, long total) {
        }

        @Override
        public void onError(Throwable throwable) {
        }

        @Override
        public void onFinish(File file) {
        }
    }
}
