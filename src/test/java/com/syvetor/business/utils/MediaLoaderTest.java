/*
 * Serves an 8 by 6 PNG from an in-process HTTP server on the loopback address. It checks that
 * MediaLoader.loadImageSized fetches the image into an ImageView with exactly one request. The
 * handler counts hits in an AtomicInteger because it runs on the server's threads, not on the test
 * thread. Until a drawable appears, the test alternates real sleeps, which give background threads
 * time, with advancing the paused main looper, which runs anything posted to it.
 */
package com.syvetor.business.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaLoaderTest {

    @Test
    public void loadsImageServedOnLoopbackIntoView() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The pixels stay zero, so the image is transparent; the test only checks that a drawable
        // arrives.
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_ARGB), "png", png);
        AtomicInteger hits = new AtomicInteger();
        // Port 0 lets the system pick a free port, which is read back below; a backlog of 0 means
        // the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/pic.png", exchange -> {
            hits.incrementAndGet();
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            // Sending the exact byte count as the length tells the client where the body ends
            // without waiting for the connection to close.
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            ImageView view = new ImageView(activity);
            activity.setContentView(view);
            MediaLoader.loadImageSized(activity, view,
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/pic.png", 8, 6);
            // At most 200 rounds of 25 ms, about five seconds, before the assertion runs anyway.
            for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            }
            assertNotNull(view.getDrawable());
            // One hit means the image was requested once, with no retry or second load.
            assertEquals(1, hits.get());
        } finally {
            // stop(0) closes at once without waiting for open exchanges, and it runs even when an
            // assertion fails.
            server.stop(0);
        }
    }
}
